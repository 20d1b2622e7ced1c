package net.dorsara.brivaro.util

/** E-mail address check for the continue-with-email screen. */
object TextValidator {

    private val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")

    /** True for a whole address such as "ana.lee@mail.example.com", surrounding blanks ignored. */
    fun isValid(text: CharSequence?): Boolean = text != null && EMAIL.matches(text.trim())
}
