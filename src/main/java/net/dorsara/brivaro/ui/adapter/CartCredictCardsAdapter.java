/*
 * Shows a list of credit cards, each as a radio button whose label is built from the card number,
 * the optional holder name and the expiry date. The selected row is tracked by position; the
 * adapter never changes it on its own, so callers must pass the new position to
 * setSelectedPosition after onCardSelected. Selection and delete events go to the
 * CardActionListener given in the constructor.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.CreditCard;

public class CartCredictCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CreditCard> cards;
    private Context context;
    private CardActionListener listener;

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public CartCredictCardsAdapter(Context context, List<CreditCard> cards, CardActionListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    private CreditCard getItem(int position) {
        return cards.get(position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row so that each radio's checked state reflects the one selected position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return cards != null ? cards.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_payment_option, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(getItem(position), position);
        }
    }

    public interface CardActionListener {
        void onCardSelected(CreditCard card, int position);
        void onCardRemoved(CreditCard card);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.creditCardRadioButton)
        protected RadioButton mIvRadio;

        private CreditCard card;

        private int position;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder; the callback reads whatever card and position the latest
            // bind stored.
            mIvRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> notifyCheckedChanged(compoundButton, isChecked));


        }



        private void notifyCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // When bind checks the already selected row, position equals selectedPosition and no
            // event is sent; unchecking never sends one.
            if (isChecked && position != selectedPosition) {
                listener.onCardSelected(card, position);
            }
        }

        public void bind(CreditCard card, int position) {
            this.card = card;
            // Must be set before setChecked below, because that call can fire the check listener,
            // which reads position.
            this.position = position;

            String number = CardFormatter.formatCardNumber(card.getCardType(), card.getLastDigits());
            // A null holder name drops that line, so the label becomes number and expiry only.
            String name = card.getHolderName() == null ? "" : card.getHolderName() + "\n";
            String expire = CardFormatter.formatExpiration(context, card.getExpirationMonth(), card.getExpirationYear());

            // With a holder name this yields three lines: number, name and expiry.
            String full = number + "\n" + name + expire;

            mIvRadio.setText(full);
            mIvRadio.setChecked(this.position == selectedPosition);
        }

        @OnClick(R.id.idIvDelete)
        protected  void onRemoveItemClick() {
            // Reports the card stored by the most recent bind of this holder.
            listener.onCardRemoved(this.card);
        }
    }
}
