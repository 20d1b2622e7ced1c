package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gold-box availability and its guide steps. Java reads available, steps and each step's title
 * and description as fields.
 */
class UiState : Serializable {
    @JvmField @SerializedName("available") var available: Boolean = false
    @JvmField @SerializedName("steps") var steps: List<Step>? = null

    class Step : Serializable {
        @JvmField @SerializedName("title") var title: String? = null
        @JvmField @SerializedName("description") var description: String? = null
    }
}
