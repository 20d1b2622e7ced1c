package unnamed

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
    }

    fun submitPickedItems(
        pickedItems: List<PickItemResponse>
    ) {
        selectionUseCase
            .run(SelectionUseCase.Params(pickedItems = pickedItems))
    }

    /**
     * pickerState holds PickGoldboxUseCase rather than a LiveData; reset runs it with NoParams.
     */
    fun reset() {
        pickerState.run(BaseRequest.Empty())
    }
}
