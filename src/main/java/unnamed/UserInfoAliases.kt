package unnamed

/** UserProfileFragment overrides UserPageFragment's bindUserInfo(UserInfo) with this name. */
typealias UserInfo2 = UserInfo

/** The congrats screen reads the same user info (plan, store) under this name. */
typealias GetUserInfoResp = UserInfo
