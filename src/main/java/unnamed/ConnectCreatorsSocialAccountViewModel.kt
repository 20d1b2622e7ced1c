package unnamed

/** The social-accounts screen's view model is the one that saves the handles. */
typealias ConnectCreatorsSocialAccountViewModel = StateViewModel
