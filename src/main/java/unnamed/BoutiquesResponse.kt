package unnamed

import java.io.Serializable

/** A page of boutiques; FetchBoutiquesUseCase only passes it to its listeners. */
class BoutiquesResponse : Serializable
