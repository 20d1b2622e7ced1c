/*
 * Checks the input validators by value: email shape, sign-in and new-password rules, the
 * birth-year range, user-name cleanup and filters, and the length and empty checks that show or
 * hide an error view.
 */
package net.dorsara.brivaro

import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import net.dorsara.brivaro.ui.activity.FieldValidator
import net.dorsara.brivaro.util.TextValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.InputValidator

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    /**
     * Application context for building plain EditText and TextView views.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun emailNeedsNameAtDomainDotTld() {
        // Spaces around the address are accepted.
        assertTrue(TextValidator.isValid(" ana.lee@mail.example.com "))
        assertFalse(TextValidator.isValid("ana.lee@mail"))
        assertFalse(TextValidator.isValid("ana lee@mail.com"))
        assertFalse(TextValidator.isValid(null))
    }

    @Test
    fun passwordRules() {
        assertTrue(InputValidator.isValidSignIn("x"))
        // Whitespace only is not a valid sign-in password.
        assertFalse(InputValidator.isValidSignIn("  "))
        assertTrue(InputValidator.isValidNewPassword("abcd1234"))
        assertFalse(InputValidator.isValidNewPassword("abc1234"))
        assertFalse(InputValidator.isValidNewPassword("abcd 1234"))
    }

    @Test
    fun birthYearMustBeThirteenToOneHundredTwentyYearsAgo() {
        // Both ends are inclusive: now-13 and now-120 pass, now-12 and now-121 fail.
        val now = FieldValidator.currentYear()
        assertTrue(FieldValidator.isValidBirthYear("${now - 13}"))
        assertTrue(FieldValidator.isValidBirthYear("${now - 120}"))
        assertFalse(FieldValidator.isValidBirthYear("${now - 12}"))
        assertFalse(FieldValidator.isValidBirthYear("${now - 121}"))
        assertFalse(FieldValidator.isValidBirthYear("19x0"))
    }

    @Test
    fun userNamesKeepLowerCaseLettersDigitsDotAndUnderscore() {
        // Letters are lowered and "!" is dropped, while the dot and underscore stay.
        assertEquals("john.smith_1", FieldValidator.sanitizeUserName("John.Smith!_1"))
        // Forty letters are cut down to 30.
        assertEquals(30, FieldValidator.sanitizeUserName("a".repeat(40)).length)
        val field = EditText(context)
        field.filters = FieldValidator.userNameFilters()
        // The filters act when the text is set: the space is dropped and the letters lowered.
        field.text = SpannableStringBuilder("Ana Lee")
        assertEquals("analee", field.text.toString())
    }

    @Test
    fun lengthCheckShowsAndClearsTheErrorView() {
        val field = EditText(context)
        val error = TextView(context).apply { visibility = View.GONE }
        field.setText("(555) 123")
        // "(555) 123" has 9 characters, fewer than 14, so the error view is shown.
        assertFalse(FieldValidator.validateLength(field, error, 14))
        assertEquals(View.VISIBLE, error.visibility)
        field.setText("(555) 123-4567")
        // "(555) 123-4567" has exactly 14 characters, which passes and hides the error view.
        assertTrue(FieldValidator.validateLength(field, error, 14))
        assertEquals(View.GONE, error.visibility)
        // An empty field fails the not-empty check.
        assertFalse(FieldValidator.validateNotEmpty(EditText(context)))
    }
}
