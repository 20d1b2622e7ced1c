/*
 * Connects a CrudCreditCardAdapter.ItemViewHolder to the views of its card row. The constructor
 * finds and casts the swipe layout, the card icon, the four text views and the edit button, and
 * stores them on the holder. It attaches debounced click listeners to the edit button, the row
 * container and the delete button, and each listener calls one of the holder's no-argument
 * handlers. Those three views are kept so that unbind can detach their listeners. unbind clears
 * the holder's fields and may run only once.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import net.dorsara.brivaro.R;

public class CrudCreditCardAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private CrudCreditCardAdapter.ItemViewHolder target;

    private View editCreditCardView;

    private View containerView;

    private View deleteCreditCardView;

    @UiThread
    public CrudCreditCardAdapter$ItemViewHolder_ViewBinding(final CrudCreditCardAdapter.ItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id, and the description string names the field
        // in the error message.
        target.mCardSwipeLayout = Utils.findRequiredViewAsType(source, R.id.crudCardItem_swipeLayout, "field 'mCardSwipeLayout'", SwipeLayout.class);
        target.mCardImageView = Utils.findRequiredViewAsType(source, R.id.crudCardItem_cardImageView, "field 'mCardImageView'", ImageView.class);
        target.mCardNumberTextView = Utils.findRequiredViewAsType(source, R.id.crudCardItem_cardNumberTextView, "field 'mCardNumberTextView'", TextView.class);
        target.mCardNameTextView = Utils.findRequiredViewAsType(source, R.id.crudCardItem_cardNameTextView, "field 'mCardNameTextView'", TextView.class);
        target.mCardExpiryDateTextView = Utils.findRequiredViewAsType(source, R.id.crudCardItem_expireTextView, "field 'mCardExpiryDateTextView'", TextView.class);
        target.mCardIsDefaultTextView = Utils.findRequiredViewAsType(source, R.id.crudCardItem_defaultTextView, "field 'mCardIsDefaultTextView'", TextView.class);
        View view;
        // The edit image button is stored in the field named mCardIsDefaultButton and is also the
        // view that triggers onEditCreditCardClick.
        view = Utils.findRequiredView(source, R.id.crudCardItem_editCreditCardImageButton, "field 'mCardIsDefaultButton' and method 'onEditCreditCardClick'");
        target.mCardIsDefaultButton = Utils.castView(view, R.id.crudCardItem_editCreditCardImageButton, "field 'mCardIsDefaultButton'", ImageButton.class);
        editCreditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCreditCardClick();
            }
        });
        // The container is needed only for its click listener, so it gets no field on the holder.
        view = Utils.findRequiredView(source, R.id.crudCardItem_containerRelativeLayout, "method 'onCreditCardClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreditCardClick();
            }
        });
        // The delete button likewise has only a listener and no field on the holder.
        view = Utils.findRequiredView(source, R.id.crudCardItem_deleteCreditCardImageButton, "method 'onRemoveCreditCardClick'");
        deleteCreditCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveCreditCardClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CrudCreditCardAdapter.ItemViewHolder target = this.target;
        // A second unbind fails here instead of calling methods on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardSwipeLayout = null;
        target.mCardImageView = null;
        target.mCardNumberTextView = null;
        target.mCardNameTextView = null;
        target.mCardExpiryDateTextView = null;
        target.mCardIsDefaultTextView = null;
        target.mCardIsDefaultButton = null;

        // Removing the listeners drops their captured reference to the holder before the view
        // fields are cleared.
        editCreditCardView.setOnClickListener(null);
        editCreditCardView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        deleteCreditCardView.setOnClickListener(null);
        deleteCreditCardView = null;
    }
}
