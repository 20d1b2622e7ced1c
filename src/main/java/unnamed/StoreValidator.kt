package unnamed

import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

/** Checks the store profile fields; each check gives the error to show, or null when valid. */
object StoreValidator {

    @JvmStatic
    fun validateName(name: String): String? = required(name)

    @JvmStatic
    fun validateDescription(description: String): String? = required(description)

    private fun required(text: String): String? =
        if (text.isBlank()) BrivaroApp.instance.getString(R.string.validationHelper_fieldRequired) else null
}
