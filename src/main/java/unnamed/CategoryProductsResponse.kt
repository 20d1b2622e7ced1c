package unnamed

import java.io.Serializable

/** A page of a category's products; GetCategoryProducts only passes it to its listeners. */
class CategoryProductsResponse : Serializable
