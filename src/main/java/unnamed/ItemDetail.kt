package unnamed

/** The home feed's loaded item detail (GET home) is the home page data; one class. */
typealias ItemDetail = HomePageData
