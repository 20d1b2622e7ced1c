package unnamed

/** The invite (referral) code the app was opened with, kept in [UserPreferences.inviteCode]. */
object ReferralStore {
    fun getInviterCode(): String? = UserPreferences.inviteCode
}
