package unnamed

/** The billing address sent with an order: the checkout screen names it AddressInfoRequest. */
typealias AddressInfoRequest = BillingAddress
