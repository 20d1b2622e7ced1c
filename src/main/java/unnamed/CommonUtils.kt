package unnamed

/** The password checks of the change-password screen, by the rules of [InputValidator]. */
object CommonUtils {

    /** The current password only has to be filled in; the server checks it. */
    fun isValidPassword(text: CharSequence?): Boolean = InputValidator.isValidSignIn(text)

    fun isValidNewPassword(text: CharSequence?): Boolean = InputValidator.isValidNewPassword(text)
}
