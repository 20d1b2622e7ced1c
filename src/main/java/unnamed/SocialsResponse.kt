package unnamed

import java.io.Serializable

/** The user's social accounts after one was connected; the use case passes it to its listeners and the session store. */
class SocialsResponse : Serializable
