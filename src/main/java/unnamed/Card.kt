package unnamed

/** The gold-box order screen reads the picked CreditCard back from the card screen as Card. */
typealias Card = CreditCard
