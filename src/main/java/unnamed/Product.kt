package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A store item as listed in shops, brands, rankings, searches and store selection. Selection state
 * (checked, chosen size) lives on the object and is changed in place by the selection screens;
 * Java callers read selectedSizeIndex and selectedSize as fields. The store item lists import it as
 * domain.model.StoreItem.
 */
class Product(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = ""
) : Serializable {
    @SerializedName("item_id") var itemId: String? = null
    @SerializedName("code") var code: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("item_name") var itemName: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("item_type") var itemType: String? = null

    @SerializedName("brand") var brand: Brand? = null
    @SerializedName("category") var category: SeasonCategory? = null
    @SerializedName("season_category") var seasonCategory: SeasonCategory? = null
    @SerializedName("store") var store: Store? = null
    @SerializedName("seller") var seller: Store? = null
    @SerializedName("owner") var owner: Store? = null
    @SerializedName("user") var user: User? = null

    @SerializedName("price") var price: Float = 0f
    @SerializedName("value") var value: Float = 0f
    @SerializedName("original_price") var originalPrice: Float = 0f
    @SerializedName("discount_price") var discountPrice: Float = 0f
    @SerializedName("retail_price") var retailPrice: Float = 0f
    @SerializedName("store_price") var storePrice: Float = 0f

    @SerializedName("image_url") var imageUrl: String? = null
    @SerializedName("images") var images: List<String>? = null
    @SerializedName("thumb") var thumbnail: String? = null
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null
    @SerializedName("picture_url") var pictureUrl: String? = null
    @SerializedName("secondary_image") var secondaryImage: String? = null

    @SerializedName(value = "favorite", alternate = ["favorited"]) var isFavorite: Boolean = false
    @SerializedName("is_liked") var isLiked: Boolean = false
    @SerializedName("in_stock") var inStock: Boolean = false
    @SerializedName("on_sale") var onSale: Boolean = false
    @SerializedName("is_preorder") var isPreOrder: Boolean = false
    @SerializedName("out_of_stock") var isSoldOut: Boolean = false
    @SerializedName("has_ar") var hasAr: Boolean = false
    @SerializedName("is_new") var isNew: Boolean = false
    @SerializedName("is_hidden") private var hidden: Boolean = false
    @SerializedName("has_offer") var hasOffer: Boolean = false
    @SerializedName("is_featured") var isFeatured: Boolean = false
    @SerializedName("offer_ends") var offerEnd: Long = 0L
    @SerializedName("old_price") var oldPrice: Float = 0f

    @SerializedName("quantity") var quantity: Int = 0
    @SerializedName("sizes") var sizes: List<StoreItemSize>? = null
    @SerializedName("groups") var groups: ProductGroups? = null
    @SerializedName("anchors") private var arAnchors: List<Anchor>? = null
    @SerializedName("variant") private var variant: Variant? = null

    var isChecked: Boolean = false
    var isSelected: Boolean = false
    @JvmField var selectedSizeIndex: Int = 0
    @JvmField var selectedSize: Int = 0

    /** The cover image first, then the other images. */
    fun imageUrls(): List<String> {
        val list = mutableListOf<String>()
        imageUrl?.let { list.add(it) }
        images?.let { list.addAll(it) }
        return list
    }

    fun getImageUrls(): List<String> = imageUrls()

    val itemImages: List<String>
        get() = imageUrls()

    fun hasAr(): Boolean = hasAr

    /** Hidden items stay in the store but are not counted or shown to visitors. */
    fun isHidden(): Boolean = hidden

    /** The store item lists name the like state liked. */
    @set:JvmName("setLikedState")
    var liked: Boolean
        get() = isLiked
        set(value) {
            isLiked = value
        }

    /** The AR try-on ("Xperience") marker. */
    fun hasXperience(): Boolean = hasAr

    fun hasNoSizes(): Boolean = sizes.isNullOrEmpty()

    fun getStoreItemSizes(): List<StoreItemSize> = sizes ?: listOf()

    fun getSizeNames(): List<String> = getStoreItemSizes().map { it.size }

    fun getSizeLabels(): List<String> = getStoreItemSizes().map { it.value.ifEmpty { it.size } }

    /** The size labels offered by the picker: only sizes in stock. */
    fun getFormattedSizes(): List<String> =
        getStoreItemSizes().filter { it.stock > 0 }.map { it.value.ifEmpty { it.size } }

    /** Index into sizes of the size with this label or name; 0 when none matches. */
    fun indexOfSize(label: String): Int {
        val index = getStoreItemSizes().indexOfFirst { it.value == label || it.size == label }
        return if (index < 0) 0 else index
    }

    /** Brings the size shown in the list in line with the picked one. */
    fun syncSelection() {
        selectedSize = selectedSizeIndex
    }

    /** Where the AR try-on image is attached: a face point label and a pixel offset from it. */
    fun getAnchors(): List<Anchor>? = arAnchors

    /** The variant picked for this item, if any. */
    fun getVariant(): Variant? = variant

    class Anchor(
        @SerializedName("label") var label: String = "",
        @SerializedName("offsetX") var offsetX: Int = -1,
        @SerializedName("offsetY") var offsetY: Int = -1
    ) : Serializable

    class Variant(@SerializedName("code") private var code: String? = null) : Serializable {
        fun getCode(): String? = code
    }

    /** Products are the same item when their ids match. */
    override fun equals(other: Any?): Boolean = other is Product && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
