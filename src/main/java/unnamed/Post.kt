package unnamed

/** An updated community post: the update answers {type} as a publish does, and the post editor reads it as a SubmitResult. */
typealias Post = SubmitResult
