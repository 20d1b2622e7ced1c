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
    /** True when the user may get the gold box; false means errorMessage says why not. */
    @JvmField @SerializedName("goldbox") var goldbox: Boolean = false
    @JvmField @SerializedName("error_message") var errorMessage: String? = null

    // The new-season screen reads the same status under these names.
    val complete: Boolean get() = available
    val eligible: Boolean get() = goldbox
    val message: String? get() = errorMessage

    class Step : Serializable {
        @JvmField @SerializedName("title") var title: String? = null
        @JvmField @SerializedName("description") var description: String? = null
    }
}

/** The gold-box screens name the same status GoldboxAvailable. */
typealias GoldboxAvailable = UiState
