/*
 * Models a store product that is read by Gson and passed between Android components as a
 * Parcelable. Identity rests on itemId and storeId alone. Stock checks match the chosen size
 * string against the size options inherited from SizeList and cache the first match in
 * selectedOption. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, including the inherited sizes and selectedIndex, so a new field has to go at the
 * same position in both. toCartItem builds a CartItem from the four constructor values.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductItem(
    @SerializedName("store_id")
    val storeId: String,
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("units")
    var units: Int,
    @SerializedName("size")
    var size: String
) : SizeList(), Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    /*
        Cover picture, listed first by getImageUrls()
     */
    @SerializedName("thumb")
    var thumb: String = ""
    /**
     * Accepts either the favorite or the favorited JSON key.
     */
    @SerializedName(value = "favorite", alternate = ["favorited"])
    var favorite: Boolean = false
    val isFavorite: Boolean get() = favorite

    @SerializedName("original_price")
    var originalPrice: Float = 0F

    @SerializedName("discount_price")
    var discountPrice: Float = 0F

    @SerializedName("result_message")
    var resultMessage: String? = null

    @SerializedName("result_status")
    var resultStatus: String = ""

    var selectedQuantity: Int = 0

    @SerializedName("files")
    var files: List<String> = listOf()

    @SerializedName("pics")
    var pics: List<String> = listOf()

    @SerializedName("offer_ends")
    var offerEnds: Long = 0L

    @SerializedName("brand")
    var brand: Brand? = null

    @SerializedName("category")
    var category: SeasonCategory? = null

    @SerializedName("is_preorder")
    var preOrder: Boolean = false
    val isPreOrder: Boolean get() = preOrder

    /**
     * Filled lazily by findMatchingOption, and after that it stays fixed even if size changes.
     */
    var selectedOption: StoreItemSize? = null

    @SerializedName("out_of_stock")
    var outOfStock: Boolean = false

    @SerializedName("store")
    var store: UserProfile? = null

    var flagged: Boolean = false

    /**
     * A missing string for one of the non-null constructor values becomes an empty string instead
     * of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
        name = parcel.readString()
        code = parcel.readString()
        thumb = parcel.readString() ?: ""
        // Booleans travel as bytes, and any non-zero byte reads back as true.
        favorite = parcel.readByte() != 0.toByte()
        originalPrice = parcel.readFloat()
        discountPrice = parcel.readFloat()
        resultMessage = parcel.readString()
        resultStatus = parcel.readString() ?: ""
        selectedQuantity = parcel.readInt()
        flagged = parcel.readByte() != 0.toByte()
        files = parcel.createStringArrayList() ?: listOf()
        pics = parcel.createStringArrayList() ?: listOf()
        offerEnds = parcel.readLong()
        brand = parcel.readSerializable() as Brand?
        category = parcel.readSerializable() as SeasonCategory?
        preOrder = parcel.readByte() != 0.toByte()
        selectedOption = parcel.readSerializable() as StoreItemSize?
        outOfStock = parcel.readByte() != 0.toByte()
        store = parcel.readSerializable() as UserProfile?
        @Suppress("UNCHECKED_CAST")
        sizes = parcel.readSerializable() as List<StoreItemSize>?
        selectedIndex = parcel.readInt()
    }

    /**
     * Returns false when no option matches size, and true only when the matched option has stock
     * of at least one.
     */
    fun hasStock(): Boolean {
        return findMatchingOption()?.let {
            it.stock > 0
        } ?: false
    }

    /**
     * Compares the matched option's stock with units: stock 3 passes for units 3 but fails for
     * units 4, and no match gives false.
     */
    fun hasEnoughStock(): Boolean {
        return findMatchingOption()?.let {
            it.stock >= units
        } ?: false
    }

    /**
     * Adds to the current count, so a negative argument lowers it.
     */
    fun addUnits(units: Int) {
        this.units += units
    }

    /**
     * The thumbnail always comes first, even when it is empty. Files are preferred, and pics are
     * used only when files is empty: thumb t, empty files and pics [p1, p2] give [t, p1, p2].
     */
    fun getImageUrls(): List<String> {
        val list: MutableList<String> = mutableListOf()
        list.add(thumb)
        if (!files.isNullOrEmpty()) {
            list.addAll(files)
        } else if (!pics.isNullOrEmpty()) {
            list.addAll(pics)
        }
        return list
    }

    fun toCartItem(): CartItem {
        return CartItem(
            storeId,
            itemId,
            units,
            size
        )
    }

    /**
     * With nothing cached, scans sizes for the first entry whose size equals this item's size and
     * caches it. A failed scan caches nothing, so the next call scans again. When sizes is null
     * and nothing is cached, the result is null.
     */
    fun findMatchingOption(): StoreItemSize? {
        if (null == selectedOption && null != sizes) {
            for (storeItemSize in sizes!!) {
                if (storeItemSize.size == size) {
                    selectedOption = storeItemSize
                    return storeItemSize
                }
            }
            return null
        }
        return selectedOption
    }

    /**
     * Only itemId and storeId decide equality, so two copies with different units or sizes are
     * equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        val that = (other as? ProductItem)
        return that?.let {
            (that.itemId == this.itemId) && (that.storeId == this.storeId)
        } ?: false
    }

    /**
     * For example, an itemId hash of 2 and a storeId hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        return 31 * itemId.hashCode() + storeId.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
        dest.writeString(itemId)
        dest.writeInt(units)
        dest.writeString(size)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(thumb)
        dest.writeByte(if (favorite) 1 else 0)
        dest.writeFloat(originalPrice)
        dest.writeFloat(discountPrice)
        dest.writeString(resultMessage)
        dest.writeString(resultStatus)
        dest.writeInt(selectedQuantity)
        dest.writeByte(if (flagged) 1 else 0)
        dest.writeStringList(files)
        dest.writeStringList(pics)
        dest.writeLong(offerEnds)
        dest.writeSerializable(brand)
        dest.writeSerializable(category)
        dest.writeByte(if (preOrder) 1 else 0)
        dest.writeSerializable(selectedOption)
        dest.writeByte(if (outOfStock) 1 else 0)
        dest.writeSerializable(store)
        // The list is copied into an ArrayList because writeSerializable needs a Serializable
        // value, and a null list is written as null.
        dest.writeSerializable(sizes?.let { ArrayList(it) })
        dest.writeInt(selectedIndex)
    }

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

}
