/*
 * Gson model for a pick item and its sizes. It adds a selected size index starting at 0 and
 * helpers that read size names, and toString serializes the whole object back to JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PickItemResponse {
    @SerializedName("store_id")
    public String storeId;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("sizes")
    public List<StoreItemSize> sizes;

    /**
     * It has no SerializedName, so Gson uses the field name. It must stay within the bounds of
     * sizes or getSelectedSizeName throws IndexOutOfBoundsException.
     */
    public int selectedSizeIndex = 0;

    public String getSelectedSizeName() {
        return sizes.get(selectedSizeIndex).getName();
    }

    /**
     * Names come out in list order; a null sizes list throws NullPointerException.
     */
    public List<String> getSizeNames() {
        List<String> listNames = new ArrayList<>();
        for (StoreItemSize size : sizes) {
            listNames.add(size.getName());
        }
        return listNames;
    }

    /** The size picker's name for getSizeNames. */
    public List<String> getSizesStrings() {
        return getSizeNames();
    }

    @Override
    public String toString() {
        // The JSON also includes selectedSizeIndex, since nothing excludes it.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
