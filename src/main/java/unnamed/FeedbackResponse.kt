package unnamed

import java.io.Serializable

/** Answer to sending feedback; its use case only passes it to its listeners. */
class FeedbackResponse : Serializable
