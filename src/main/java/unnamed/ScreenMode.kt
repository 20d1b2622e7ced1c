package unnamed

/** How the media viewer is shown. */
enum class ScreenMode {
    FULLSCREEN,
    MINIMISE
}
