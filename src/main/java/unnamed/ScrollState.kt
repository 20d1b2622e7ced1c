package unnamed

sealed class ScrollState {
    object Idle : ScrollState()
    object Dragging : ScrollState()
    object Settling : ScrollState()
    /**
     * The start and end values are both 0f and can only be changed from inside this class.
     */
    class Position protected constructor() : ScrollState() {
        var start: Float = 0f
            private set
        var end: Float = 0f
            private set
    }
}
