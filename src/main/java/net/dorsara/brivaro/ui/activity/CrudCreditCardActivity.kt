/*
 * Manages the saved cards through CrudCreditCardViewModel. Its cards live data refills the list
 * shown, and its events stream drives a progress dialog and error handling. Adding goes through
 * AddCardActivity, and the full list that screen returns replaces the view model's cards. Swipe
 * actions reach the view model through the adapter's listener: remove deletes a card, and edit
 * makes it the default. The first load runs only on a fresh start.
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
import net.dorsara.brivaro.databinding.ActivityCrudCreditCardBinding
import net.dorsara.brivaro.ui.adapter.CrudCreditCardAdapter
import unnamed.CreditCard
import unnamed.CrudCreditCardViewModel
import unnamed.ViewState

/**
 * The user's saved cards, opened from the settings: add a card, swipe a row to delete it or to make
 * it the default one.
 */
class CrudCreditCardActivity : BaseActivity(), CrudCreditCardAdapter.CardActionListener {

    companion object {
        fun newCrudCreditCardIntent(context: Context, newTask: Boolean): Intent =
            BaseActivity.createLaunchIntent(context, newTask, CrudCreditCardActivity::class.java)
    }

    private val viewModel: CrudCreditCardViewModel by viewModels()
    private lateinit var binding: ActivityCrudCreditCardBinding
    private val cards = mutableListOf<CreditCard>()
    private lateinit var adapter: CrudCreditCardAdapter

    /**
     * Registered as a field, since result launchers must be registered before the activity starts.
     */
    private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // AddCardActivity answers with every saved card.
        val saved = (result.data?.getSerializableExtra("BUNDLE_KEY_CARD_LIST_RET") as? List<*>)
            ?.filterIsInstance<CreditCard>()
        // A cancelled result, or one without a card list, leaves the cards as they are.
        if (result.resultCode == Activity.RESULT_OK && saved != null) viewModel.setCards(saved)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrudCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(true, getString(R.string.crudCreditCardActivity_toolbarTitle))

        adapter = CrudCreditCardAdapter(this, cards, this)
        binding.cardsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.cardsRecyclerView.adapter = adapter
        binding.addCardButton.setOnClickListener {
            addCardLauncher.launch(AddCardActivity.createIntent(this, false))
        }

        viewModel.cards.observe(this) { showCards(it) }
        // Any state other than Loading or Error, success included, hides the progress dialog.
        viewModel.events().observe(this) { state ->
            when (state) {
                is ViewState.Loading -> showProgressDialog()
                is ViewState.Error -> {
                    dismissProgressDialog()
                    handleError(state.error, state.retry)
                }
                else -> dismissProgressDialog()
            }
        }
        // Skipped on recreation because the view model keeps its list.
        if (savedInstanceState == null) viewModel.loadCards()
    }

    private fun showCards(list: List<CreditCard>) {
        // The list is refilled in place, keeping the same object that was handed to the adapter,
        // and then the whole list is redrawn.
        cards.clear()
        cards.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun onCardSelected(card: CreditCard, position: Int) {
        // Tapping a row only shows it; the swipe actions change it.
    }

    override fun onCardRemove(card: CreditCard) {
        viewModel.removeCard(card)
    }

    override fun onCardEdit(card: CreditCard) {
        // The edit swipe makes the card the default one rather than opening an editor.
        viewModel.setDefault(card)
    }
}
