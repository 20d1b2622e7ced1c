package unnamed

/** The user's social accounts after one was disconnected (the links left); the use case passes it to its listeners and the session store. */
class Socials : SocialsResponse()
