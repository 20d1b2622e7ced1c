package unnamed

/** The post editor's name for the saved-draft answer: a saved draft tells the editor through it. */
typealias SaveResult = SavePostResponse
