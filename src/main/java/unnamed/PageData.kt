package unnamed

import java.io.Serializable

/** A loaded page; its use case only passes it to its listeners. */
class PageData : Serializable
