/*
 * Lists CreditCard entries in swipeable rows. Each row shows the holder name, the formatted
 * number, the formatted expiry date, an icon for the card type and a default label. The adapter
 * keeps the caller's list by reference and has no method to change it. Taps on the edit button,
 * the row and the delete button are reported through CardActionListener, with the card recorded at
 * bind time.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.UiUtils;

import unnamed.CardFormatter;
import unnamed.CardTypeResolver;
import unnamed.CreditCard;

public class CrudCreditCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<CreditCard> cards;
    private CardActionListener listener;

    public CrudCreditCardAdapter(Context context, List<CreditCard> cards, CardActionListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    private CreditCard getItem(int position) {
        return cards.get(position);
    }

    @Override
    public int getItemCount() {
        return (cards != null) ? cards.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.bind(getItem(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crud_card, parent, false);

        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crudCardItem_swipeLayout)
        protected SwipeLayout mCardSwipeLayout;
        @BindView(R.id.crudCardItem_cardImageView)
        protected ImageView mCardImageView;
        @BindView(R.id.crudCardItem_cardNumberTextView)
        protected TextView mCardNumberTextView;
        @BindView(R.id.crudCardItem_cardNameTextView)
        protected TextView mCardNameTextView;
        @BindView(R.id.crudCardItem_expireTextView)
        protected TextView mCardExpiryDateTextView;
        @BindView(R.id.crudCardItem_defaultTextView)
        protected TextView mCardIsDefaultTextView;
        @BindView(R.id.crudCardItem_editCreditCardImageButton)
        protected ImageButton mCardIsDefaultButton;

        private CreditCard card;

        /**
         * Position recorded at bind time and passed to onCardSelected.
         */
        private int position;

        @OnClick(R.id.crudCardItem_editCreditCardImageButton)
        protected void onEditCreditCardClick() {
            // The listener is told first, and then l() is called on the swipe layout.
            listener.onCardEdit(card);
            mCardSwipeLayout.l();
        }

        @OnClick(R.id.crudCardItem_containerRelativeLayout)
        protected void onCreditCardClick() {
            listener.onCardSelected(card, position);
        }

        @OnClick(R.id.crudCardItem_deleteCreditCardImageButton)
        protected void onRemoveCreditCardClick() {
            // Only notifies; removing the card from the list and refreshing the adapter are left
            // to the listener.
            listener.onCardRemove(card);
        }

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Every view is set on every call, so a recycled row shows nothing from the card it held
         * before.
         */
        public void bind(CreditCard card, int position) {
            this.card = card;
            this.position = position;

            mCardNameTextView.setText(card.getHolderName());

            String cardNumber = CardFormatter.formatNumber(card.getNumber());
            mCardNumberTextView.setText(cardNumber);

            String expirationDate = CardFormatter.formatExpirationDate(
                    card.getExpirationMonth(),
                    card.getExpirationYear()
            );
            mCardExpiryDateTextView.setText(expirationDate);

            // A negative resource sets no icon. A recycled row then has its image cleared.
            int resource = CardTypeResolver.getIconResource(this.card.getType());

            // Zero passes this test and is loaded as a drawable; only negative values clear the
            // image.
            if (resource > -1) {
                mCardImageView.setImageDrawable(UiUtils.getDrawableCompat(context, resource));
            } else {
                mCardImageView.setImageDrawable(null);
            }
            // A default card hides the edit button (GONE) and shows its label. A non-default card
            // shows the button and makes the label INVISIBLE, so the label's space is still kept.
            mCardIsDefaultButton.setVisibility(card.isDefault() ? View.GONE : View.VISIBLE);
            mCardIsDefaultTextView.setVisibility(!card.isDefault() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Implemented by the adapter's owner, which receives the bound card for each action.
     */
    public interface CardActionListener {
        void onCardSelected(CreditCard card, int position);

        void onCardRemove(CreditCard card);

        void onCardEdit(CreditCard card);
    }
}
