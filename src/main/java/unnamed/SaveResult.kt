package unnamed

import java.io.Serializable

/** Event telling the post editor that its draft was saved. */
class SaveResult : Serializable
