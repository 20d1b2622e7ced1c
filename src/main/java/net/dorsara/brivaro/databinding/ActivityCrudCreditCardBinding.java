/*
 * Holds the root LinearLayout of R.layout.activity_crud_credit_card, its cards RecyclerView and
 * its add-card Button. inflate builds the tree and delegates to bind, which resolves both children
 * by id before calling the private constructor. A missing child ends in NullPointerException
 * naming its id.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

/** View binding of activity_crud_credit_card.xml, written by hand. */
public final class ActivityCrudCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final Button addCardButton;

  private ActivityCrudCreditCardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardsRecyclerView, @NonNull Button addCardButton) {
    this.rootView = rootView;
    this.cardsRecyclerView = cardsRecyclerView;
    this.addCardButton = addCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrudCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrudCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true the root is added through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_crud_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrudCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and id always holds the one being tried. If cardsRecyclerView
    // is absent the message names it and addCardButton is not searched.
    missingId: {
      id = R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = rootView.findViewById(id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addCardButton;
      Button addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      // Casting rootView is what gives getRoot its LinearLayout type. A root of another class
      // passes both lookups and then fails here with ClassCastException.
      return new ActivityCrudCreditCardBinding((LinearLayout) rootView, cardsRecyclerView, addCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
