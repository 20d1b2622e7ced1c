package unnamed

import java.io.Serializable

/** Answer to sending feedback; its use case only passes it to its listeners. */
class FeedbackResponse : Serializable

/** PostViewModel keeps the feedback answer (its report-post action) under this name. */
typealias ShareResponse = FeedbackResponse
