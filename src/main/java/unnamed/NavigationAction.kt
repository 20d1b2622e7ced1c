package unnamed

/** What a navigation-drawer row does when tapped. */
typealias NavigationAction = () -> Unit
