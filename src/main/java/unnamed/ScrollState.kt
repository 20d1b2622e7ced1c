package unnamed

/**
 * How a picked or captured picture is cropped (CropIntents): Idle keeps the picture's own shape,
 * Dragging lets the crop be any shape, Settling crops a square (profile and store photos).
 * CropStyle and PickerOptions name the same styles.
 */
sealed class ScrollState {
    class Idle private constructor() : ScrollState() {
        companion object {
            val Instance = Idle()
        }
    }

    object Dragging : ScrollState()

    object Settling : ScrollState()
}

/** The crop styles under the name the profile screens use. */
object CropStyle {
    val Idle: ScrollState get() = ScrollState.Idle.Instance
    val Dragging: ScrollState get() = ScrollState.Dragging
    val Settling: ScrollState get() = ScrollState.Settling
}

/** The crop styles under the name the sign-up pickers use. */
object PickerOptions {
    val Default: ScrollState get() = ScrollState.Idle.Instance
    val Square: ScrollState get() = ScrollState.Settling
}
