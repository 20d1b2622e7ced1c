package unnamed

import java.io.Serializable

/** Answer to returning gold-box items; its use case only passes it to its listeners. */
class ReturnResult : Serializable
