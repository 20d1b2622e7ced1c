package unnamed

import java.io.Serializable

/** The user's social accounts after one was disconnected; the use case passes it to its listeners and the session store. */
class Socials : Serializable
