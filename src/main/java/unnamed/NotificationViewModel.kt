package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The notifications screen: loads them page by page and marks them read. [pages] gets each loaded
 * page; [changedItem] the list position of a notification that became read.
 */
class NotificationViewModel : BaseViewModel() {

    private val loadRequest = GetNotificationsUseCase()
    private val markReadRequest = MarkNotificationRead()

    private val pageData = MutableLiveData<NotificationPage>()
    val pages: LiveData<NotificationPage> get() = pageData

    private val changedItemData = MutableLiveData<Int>()
    val changedItem: LiveData<Int> get() = changedItemData

    /** Every notification loaded since page 1, in list order; the positions index this list. */
    private val loaded = mutableListOf<NotificationInfo>()

    /** The page asked for last; the response carries no page number of its own. */
    private var requestedPage = 1

    init {
        register(listOf(loadRequest, markReadRequest))

        loadRequest.setListener {
            setOnResult { response ->
                val items = response?.notifications.orEmpty()
                if (requestedPage == 1) loaded.clear()
                loaded.addAll(items)
                // A full page means the server may have more.
                pageData.value = NotificationPage(requestedPage, items, items.size >= PAGE_SIZE)
            }
        }

        markReadRequest.setListener {
            setOnResult { response ->
                val position = response?.position ?: -1
                // Only a read marked from its row (with a position) is redrawn here; the others
                // open another screen and the list reloads on return.
                if (position in loaded.indices) {
                    loaded[position].isRead = true
                    changedItemData.value = position
                }
            }
        }
    }

    fun loadPage(page: Int) {
        requestedPage = page
        loadRequest.run(GetNotificationsUseCase.Params(PAGE_SIZE, page))
    }

    fun markAsRead(position: Int = -1, id: String) {
        markReadRequest.run(MarkNotificationRead.Params(position, id))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
