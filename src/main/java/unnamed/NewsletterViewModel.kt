/*
 * Subscribes an email to the newsletter by running a GuideUseCase registered through addUseCases.
 */
package unnamed

class NewsletterViewModel : BaseViewModel() {
    private val subscribeUseCase = GuideUseCase()

    init {
        addUseCases(listOf(subscribeUseCase))
    }

    fun subscribe(email: String) {
        subscribeUseCase.run(GuideUseCase.Params(email))
    }
}
