/*
 * Lists the user's saved cards from CartPaymentOptionViewModel and returns the one the user taps.
 * Cards arrive through the view model's live data and are copied into the list the adapter was
 * built with. The card from the launch intent is matched by id to mark the selection. Adding a
 * card goes through AddCardActivity via a result launcher, and a successful add returns the newest
 * card at once. When opened with the add-card extra, the screen starts that flow immediately and
 * closes if it is cancelled while no cards are listed.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.CartCredictCardsAdapter
import unnamed.ActivityCartPaymentOptionBinding
import unnamed.CartPaymentOptionViewModel
import unnamed.CreditCard
import java.io.Serializable

/**
 * Picks the card an order is paid with: the saved cards with the current one checked, and a way to
 * add one. The picked card goes back to the caller as [EXTRA_CARD_RET] with RESULT_OK.
 */
class CartPaymentOptionActivity : BaseActivity(), CartCredictCardsAdapter.CardActionListener {

    companion object {
        const val EXTRA_CARD_RET = "EXTRA_CARD_RET"
        private const val EXTRA_CURRENT_CARD = "EXTRA_CURRENT_CARD"
        private const val EXTRA_ADD_CARD = "EXTRA_ADD_CARD"

        /** Opens the list with [card] checked. */
        fun createIntentForCard(context: Context, card: CreditCard?, newTask: Boolean): Intent =
            BaseActivity.createLaunchIntent(context, newTask, CartPaymentOptionActivity::class.java)
                .putExtra(EXTRA_CURRENT_CARD, card)

        /** Goes straight on to adding a card; the added card is the one returned. */
        fun createAddCardIntent(context: Context, newTask: Boolean): Intent =
            BaseActivity.createLaunchIntent(context, newTask, CartPaymentOptionActivity::class.java)
                .putExtra(EXTRA_ADD_CARD, true)
    }

    private val viewModel: CartPaymentOptionViewModel by viewModels()
    private lateinit var binding: ActivityCartPaymentOptionBinding
    private val cards = mutableListOf<CreditCard>()
    private lateinit var adapter: CartCredictCardsAdapter
    private var currentCard: CreditCard? = null

    /**
     * Registered as a field because result launchers must be registered before the activity is
     * started. The list arrives under the key AddCardActivity answers with, and entries that are
     * not CreditCard are dropped.
     */
    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val added = (result.data?.getSerializableExtra("BUNDLE_KEY_CARD_LIST_RET") as? List<*>)
            ?.filterIsInstance<CreditCard>()
        if (result.resultCode == Activity.RESULT_OK && !added.isNullOrEmpty()) {
            // The server answers with every card; the new one is the last.
            returnCard(added.last())
        } else if (intent.getBooleanExtra(EXTRA_ADD_CARD, false) && cards.isEmpty()) {
            // Only the add-card entry closes here, when the user cancelled and there is no card to
            // pick from. When the add screen was reached from the list, a cancel simply returns to
            // the list.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartPaymentOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(true, getString(R.string.cartPaymentOptionActivity_toolbarTitle))

        currentCard = intent.getSerializableExtra(EXTRA_CURRENT_CARD) as? CreditCard
        adapter = CartCredictCardsAdapter(this, cards, this)
        binding.cardsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.cardsRecyclerView.adapter = adapter
        binding.addCardButton.setOnClickListener { openAddCard() }

        viewModel.cards.observe(this) { showCards(it) }
        // Runs only on a fresh start, so a rotation neither reloads the cards nor opens the add
        // screen again.
        if (savedInstanceState == null) {
            viewModel.loadCards()
            if (intent.getBooleanExtra(EXTRA_ADD_CARD, false)) openAddCard()
        }
    }

    private fun showCards(list: List<CreditCard>) {
        cards.clear()
        cards.addAll(list)
        // indexOfFirst gives -1 when nothing matches or no current card was passed. The null check
        // stops a card without an id from matching a current card whose id is also null.
        adapter.setSelectedPosition(cards.indexOfFirst { it.id != null && it.id == currentCard?.id })
    }

    private fun openAddCard() {
        addCardLauncher.launch(AddCardActivity.createIntent(this, false))
    }

    private fun returnCard(card: CreditCard) {
        // The cast picks the Serializable overload of putExtra.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CARD_RET, card as Serializable))
        finish()
    }

    override fun onCardSelected(card: CreditCard, position: Int) {
        adapter.setSelectedPosition(position)
        // A tap both marks the row and ends the screen with that card.
        returnCard(card)
    }

    override fun onCardRemoved(card: CreditCard) {
        viewModel.removeCard(card)
    }
}
