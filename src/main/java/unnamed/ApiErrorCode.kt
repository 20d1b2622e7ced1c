package unnamed

/**
 * The backend's error codes (an [ApiError]'s code); the screens react to these and show the
 * message of any other. The callers' other names for it (ErrorCode.Type, AuthErrors.Code,
 * SubcodeErrors.Code, ApiClient.ErrorCode / ErrorType, ErrorCodes.ApiErrorCode) point here.
 */
enum class ApiErrorCode(val code: Int) {
    UNKNOWN(-1),
    INVALID_TOKEN(401),
    INVALID_CREDENTIALS(1001),
    EMAIL_ALREADY_USED(1002),
    INVALID_EMAIL_ADDRESS(1003),
    SOCIAL_EMAIL_NOT_FOUND(1004),
    EMAIL_NOT_CONNECT_SOCIAL(1005),
    INVITER_USER_NOT_FOUND(1006),
    INVITER_USER_NOT_AVAILABLE(1007),
    INVALID_USER_NAME(1008),
    CURRENT_PASSWORD_INVALID(1009),
    NEW_PASSWORD_INVALID(1010),
    INVALID_SUBCODE(1101),
    CREDIT_CARD_ERROR(2001),
    PAYMENT_NOT_ACCEPTED(2002);

    /** Payment and address errors arrive as sub-codes; they share the one numbering. */
    val subcode: Int get() = code

    companion object {
        /** The constant for [code], or [UNKNOWN]. */
        @JvmStatic
        fun from(code: Int): ApiErrorCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
