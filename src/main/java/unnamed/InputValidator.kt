package unnamed

/** Password rules for the sign-in and sign-up screens. */
object InputValidator {

    const val NEW_PASSWORD_MIN_LENGTH = 8

    /** Signing in only needs a password that is not blank; the server checks the rest. */
    fun isValidSignIn(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** A new password has at least [NEW_PASSWORD_MIN_LENGTH] characters and no blanks. */
    fun isValidNewPassword(text: CharSequence?): Boolean =
        text != null && text.length >= NEW_PASSWORD_MIN_LENGTH && text.none { it.isWhitespace() }
}
