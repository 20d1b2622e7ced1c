/*
 * Describes a snackbar to show: a fixed model from the enum plus an optional action callback, with
 * the whole state Serializable. Each model carries string resources and a duration. Its icon and
 * colors are copied from a SnackBarHelper type, so entries of the same type share their look.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.SnackBarHelper.SnackBarType
import net.dorsara.brivaro.util.SnackBarHelper.SnackBarType.ERROR
import net.dorsara.brivaro.util.SnackBarHelper.SnackBarType.INFO
import net.dorsara.brivaro.util.SnackBarHelper.SnackBarType.SUCCESS

/**
 * action is a var defaulting to null, so a state can be built from a model alone and given its
 * callback later.
 */
class SnackBarState(
    val model: SnackBarModel,
    var action: SnackBarAction? = null
) : Serializable {

    /**
     * Enum class defining different SnackBar models.
     *
     * [NO_INTERNET] error message when no internet is available.
     */
    enum class SnackBarModel(
        @StringRes val description: Int,
        @StringRes val actionTitle: Int,
        @DrawableRes val icon: Int,
        @ColorRes val textColor: Int,
        @ColorRes val backgroundColor: Int,
        val duration: Int
    ) : Serializable {

        /**
         * The third argument is a SnackBarType rather than an Int, so this entry goes through the
         * secondary constructor.
         */
        CONNECTION_ERROR(
            R.string.snackBarConnectionError_description,
            R.string.snackBarConnectionError_action,
            ERROR,
            Snackbar.LENGTH_INDEFINITE
        ),

        /**
         * The names type and duration exist only on the secondary constructor, so they select it
         * here.
         */
        NO_INTERNET(
            R.string.snackBarNoInternet_description,
            actionTitle = -1,
            type = ERROR,
            duration = Snackbar.LENGTH_INDEFINITE
        ),

        PURCHASE_SUCCESSFUL(
            R.string.snackBarPurchaseSuccessful_description,
            -1,
            SUCCESS,
            Snackbar.LENGTH_LONG
        ),

        GB_PLACE_SUCCESSFUL(
            R.string.confirmGBOrderActivity_goldbox_place_message,
            actionTitle = -1,
            type = SUCCESS,
            duration = Snackbar.LENGTH_LONG
        ),

        GB_CONFIRM_SUCCESSFUL(
            R.string.keep_mind_activity_confirm_msg,
            actionTitle = -1,
            type = SUCCESS,
            duration = Snackbar.LENGTH_LONG
        ),

        /**
         * The two INFO entries are the only ones with LENGTH_SHORT.
         */
        GB_ORDER_INFO(
            R.string.gb_order_viewer_activity_goldBoxOrder,
            actionTitle = -1,
            type = INFO,
            duration = Snackbar.LENGTH_SHORT
        ),

        GB_CONSIGNMENT_INFO(
            R.string.gbOrderDetailActivity_goldBoxOrder,
            actionTitle = -1,
            type = INFO,
            duration = Snackbar.LENGTH_SHORT
        ),

        /**
         * OPEN_STORE and PLAN_UPDATED_EDIT are SUCCESS entries with an action string resource and
         * an indefinite duration.
         */
        OPEN_STORE(
            R.string.snackBarOpenStore_description,
            R.string.snackBarOpenStore_action,
            SUCCESS,
            Snackbar.LENGTH_INDEFINITE
        ),

        PLAN_UPDATED_EDIT(
            R.string.snackBarPlanUpdateEditStore_description,
            R.string.snackBarPlanUpdateEditStore_action,
            SUCCESS,
            Snackbar.LENGTH_INDEFINITE
        ),

        INVITE_SENT(
            R.string.snackBarInviteSent_description,
            actionTitle = -1,
            type = SUCCESS,
            duration = Snackbar.LENGTH_LONG
        ),

        /**
         * INVALID_COUPON is the one ERROR entry with LENGTH_LONG; the other two ERROR entries use
         * LENGTH_INDEFINITE.
         */
        INVALID_COUPON(
            R.string.confirmGBOrderActivity_couponInvalid,
            actionTitle = -1,
            type = ERROR,
            duration = Snackbar.LENGTH_LONG
        );

        /**
         * Expands a type into the three style fields: NO_INTERNET becomes (its description, -1,
         * ERROR.icon, ERROR.textColor, ERROR.backgroundColor, LENGTH_INDEFINITE).
         */
        constructor(
            @StringRes description: Int,
            @StringRes actionTitle: Int,
            type: SnackBarType,
            duration: Int
        ) : this(
            description,
            actionTitle,
            type.icon,
            type.textColor,
            type.backgroundColor,
            duration
        )
    }

    interface SnackBarAction {
        fun onAction()
    }
}
