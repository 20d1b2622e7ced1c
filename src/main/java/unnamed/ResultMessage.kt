/*
 * Carries a server result made of a success flag, a message and an error code. The vals have fixed
 * initializers, so only reflective deserialization such as Gson can give them other values.
 * Equality compares all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ResultMessage {
    @SerializedName("success")
    val success = false

    @SerializedName("message")
    val message = ""

    @SerializedName("error_code")
    val errorCode = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultMessage) return false

        if (success != other.success) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 or 0 for success and then folds in message and errorCode with
        // factor 31. For example, success true and errorCode 5 give (31 + message hash) * 31 + 5.
        var result = if (success) 1 else 0
        result = 31 * result + message.hashCode()
        result = 31 * result + errorCode
        return result
    }

    override fun toString(): String {
        return "ResultMessage(success=$success, message=$message, errorCode=$errorCode)"
    }
}
