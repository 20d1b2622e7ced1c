package unnamed

/** What a successful add-to-cart reports: the item added ([AddToCartUseCase]'s result). */
typealias AddCartResponse = CartItemRequest
