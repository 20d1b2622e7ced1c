package unnamed

/** The screens name the per-store cart both Cart and CartEntry; they are one class. */
typealias Cart = CartEntry
