/*
 * Holds theme data read by Gson: optional lists of styles and colors, both Serializable. Styles
 * compare equal by id, read from "id" or "_id", and colors by value, so sets or maps treat
 * matching entries as one.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Configuration for Style and theming based on given information.
 */
class ThemeConfig(
        @SerializedName("styles") val styles: List<Style>? = null,
        @SerializedName("colors") val colors: List<ColorItem>? = null) : Serializable {

    class Style : Serializable {

        @SerializedName(value = "id", alternate = ["_id"])
        private val id: String? = null

        @SerializedName("value")
        val value: String? = null

        override fun equals(other: Any?) =
                other is Style && id == other.id

        /**
         * Styles with a null id are equal to each other and hash to 0.
         */
        override fun hashCode() = id?.hashCode() ?: 0
    }

    class ColorItem : Serializable {

        @SerializedName("value")
        val value: String? = null

        @SerializedName("icon")
        val icon: String? = null

        override fun equals(other: Any?) =
                other is ColorItem && value == other.value

        /**
         * Colors with a null value are equal to each other and hash to 0.
         */
        override fun hashCode() = value?.hashCode() ?: 0
    }
}
