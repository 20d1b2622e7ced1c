package unnamed

import java.io.Serializable

/** Answer to deleting a post; PostViewModel only passes it to its reportState observers. */
class ReportResponse : Serializable
