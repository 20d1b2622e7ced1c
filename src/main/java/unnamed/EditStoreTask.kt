/*
 * Sends a store edit request. The name, description and colour id go into a Bundle, and an
 * optional banner file goes into a path map. Both are enqueued on SearchApi.EDIT_STORE under this
 * task's tag. The anonymous handler forwards each outcome to the shared callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class EditStoreTask : BaseRequest<EditStoreTask.Params, Store>() {

    override fun execute(params: Params) {
        val bundle = Bundle().apply {
            putString("name", params.storeName)
            putString("description", params.storeDescription)
            putInt("color", params.colorId)
        }

        val files = hashMapOf<String, String>()

        // Filled only when a banner file is given; otherwise the map passed to t stays empty.
        params.bannerFile?.apply {
            files["FILE"] = absolutePath
        }

        // Params is a data class, so this log line shows every field, including the banner file.
        FirebaseCrashlytics.getInstance().log("Edit Store API. Bundle = $params")

        SearchApi.EDIT_STORE.enqueue(
            i(
                object : h<Store, ApiError>() {
                    override fun b() {
                        callbacks.enableView()
                    }

                    override fun c() {
                        callbacks.disableView()
                    }

                    override fun a(error: ApiError) {
                        // The error goes out with a new task built from the same params.
                        callbacks.onError(error, createTask(params))
                    }

                    override fun d(storeProfile: Store) {
                        callbacks.onResult(ApiResult.Success(storeProfile))
                        callbacks.onData(storeProfile)
                    }
                },
                bundle
            ).t(files)
            ,
            tag
        )
    }

    data class Params(
        val storeName: String,
        val storeDescription: String,
        val colorId: Int,
        val bannerFile: File?
    )
}
