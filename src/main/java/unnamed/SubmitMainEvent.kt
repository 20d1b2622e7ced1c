package unnamed

/** Event telling the post editor that its post was published from the main flow. */
class SubmitMainEvent
