package unnamed

import net.dorsara.brivaro.R

/** Checks a user name typed on the edit-profile screen against the rules of [FieldValidator]. */
object UserNameValidator {

    /**
     * Returns the string resource of the error to show, or null for a valid name: not empty, at
     * most [FieldValidator.USER_NAME_MAX_LENGTH] characters of lower-case letters, digits, "." and "_".
     */
    fun validate(name: String): Int? = when {
        name.isEmpty() -> R.string.editUserProfileActivity_errorEmptyUserName
        name.length > FieldValidator.USER_NAME_MAX_LENGTH -> R.string.editUserProfileActivity_errorUserNameTooLong
        FieldValidator.sanitizeUserName(name) != name -> R.string.editUserProfileActivity_errorInvalidUserName
        else -> null
    }
}
