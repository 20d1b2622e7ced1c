package unnamed

/** A subscription-brand banner on the home page is a SubscriptionBrand (image, code, user name); one class. */
typealias SubscriptionBanner = SubscriptionBrand
