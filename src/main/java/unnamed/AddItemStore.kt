package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Marks an item a favourite of the user, or no longer one. */
class AddItemStore : BaseRequest<AddItemStore.Params, FetchResult>() {

    override fun execute(params: Params) {
        val bundle = Bundle()
        bundle.putString("item_id", params.id)
        bundle.putString("store_id", params.storeId)
        params.itemType?.let { bundle.putString("item_type", it) }
        FirebaseCrashlytics.getInstance().log("Set Favorite API. favorite = ${params.favorite}, Bundle = $bundle")
        FavoriteRepository.setFavorite(i(object : h<FetchResult, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: FetchResult) {
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }, bundle), params.favorite, tag)
    }

    /** The home feed likes an item by its type and list position; the cart sets favourite on or off. */
    data class Params(
        val id: String?,
        val storeId: String?,
        val favorite: Boolean,
        val itemType: String? = null,
        val position: Int = 0
    ) {
        constructor(id: String?, storeId: String?, itemType: String?, position: Int) : this(id, storeId, true, itemType, position)
    }
}
