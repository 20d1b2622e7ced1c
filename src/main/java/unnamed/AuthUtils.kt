package unnamed

import com.google.firebase.auth.FirebaseUser

object AuthUtils {
    /** The Firebase user's email or, when it has none, the first one a sign-in provider gave. */
    @JvmStatic
    fun getEmail(user: FirebaseUser): String? =
        user.email?.takeIf { it.isNotEmpty() }
            ?: user.providerData.firstNotNullOfOrNull { info -> info.email?.takeIf { it.isNotEmpty() } }
}
