package unnamed

/** One row of the brand grid: two products side by side; second is null in a half row. */
class ProductPair(val first: Product, val second: Product?)
