/*
 * Registers two use cases, sends picked items through the selection one, and on its success posts
 * a PlaceOrderEvent as view-state data; reset reruns the picker one.
 */
package unnamed

import net.dorsara.brivaro.domain.dto.PlaceOrderEvent

class PickerViewModel : BaseViewModel() {

    private val pickerState = PickGoldboxUseCase()
    private val selectionUseCase = SelectionUseCase()

    init {
        registerUseCases(
                listOf(
                        pickerState,
                        selectionUseCase
                )
        )
        // Once the picks are saved, the screen goes on to place the gold-box order.
        selectionUseCase.setListener {
            setOnSuccess { viewState.value = ViewState.Data(PlaceOrderEvent()) }
        }
    }

    fun submitPickedItems(
        pickedItems: List<PickItemResponse>
    ) {
        selectionUseCase
            .run(SelectionUseCase.Params(pickedItems = pickedItems))
    }

    /**
     * Runs the picker use case with an empty request; no listener is set on it here.
     */
    fun reset() {
        pickerState.run(BaseRequest.Empty())
    }
}
