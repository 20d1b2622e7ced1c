package unnamed

import java.io.Serializable

/**
 * An error from the backend: the server's error code (or the HTTP status, or 0 when no response
 * came) and its message.
 */
class ApiError(val code: Int, mensaje: String?) : Serializable {
    val message: String? = mensaje
    val errorCode: Int get() = code
    val errorMessage: String? get() = message

    fun errorCode() = code

    fun errorMessage() = message

    override fun toString() = "ApiError(code=$code, message=$message)"
}
