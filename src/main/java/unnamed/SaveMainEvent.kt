package unnamed

/** Event telling the post editor that its draft was saved from the main flow. */
class SaveMainEvent
