/*
 * Holds store profile fields seeded from CardRepository's current store, with empty strings and
 * the default tribe as fallbacks. refresh loads user info and addDocument runs the edit task; both
 * results pass through applyProfile into the repository store and address.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import java.io.File

class ProfileViewModel : BaseViewModel() {
    private val loader = GetUserInfoUseCase()
    private val editStoreTask = EditStoreTask()
    val name = MutableLiveData(CardRepository.instance.store?.name ?: "")
    val email = MutableLiveData(CardRepository.instance.store?.email ?: "")
    val phone = MutableLiveData(CardRepository.instance.store?.phone ?: "")
    val address = MutableLiveData(
        CardRepository.instance.store?.tribe
            ?: findTribeById(defaultTribeId)
    )
    val profile = MutableLiveData<Store?>()
    val storeDescription = MutableLiveData(CardRepository.instance.store?.description ?: "")
    val photoUrl = MutableLiveData(CardRepository.instance.store?.imageUrl)

    // The names the store profile screen observes.
    val storeName get() = name
    /**
     * selectedColor returns the same LiveData object as address, so a write through either name is
     * seen by both.
     */
    val selectedColor get() = address
    val savedStore get() = profile

    init {
        addUseCases(listOf(loader, editStoreTask))
        loader.setListener {
            setOnResult {
                applyProfile(it?.store)
            }
        }
        editStoreTask.setListener {
            setOnResult {
                applyProfile(it)
                // Only edit results are published to profile; loaded user info updates the
                // repository but leaves profile alone.
                profile.value = it
            }
        }
    }

    fun addDocument(name: String, description: String, credit: Int, credential: File?) {
        editStoreTask.run(EditStoreTask.Params(name, description, credit, credential))
    }

    fun refresh() {
        // No load starts when there is no signature or its token is null.
        CardRepository.instance.signature?.takeIf { it.token != null }?.let {
            loader.run(GetUserInfoUseCase.Params(it.id))
        }
    }

    private fun applyProfile(data: Store?) {
        // A null result changes nothing; of the result's fields, only tribe is pushed into
        // LiveData, while name, email and phone keep their values.
        data?.let {
            CardRepository.instance.store?.update(it)
            address.value = it.tribe
        }
    }
}
