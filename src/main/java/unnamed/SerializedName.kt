package unnamed

/**
 * Several first-commit models in this package (SizeList, Comment, BrandListResponse, ...) use
 * @SerializedName without importing it; this makes the name resolve to Gson's annotation.
 */
typealias SerializedName = com.google.gson.annotations.SerializedName
