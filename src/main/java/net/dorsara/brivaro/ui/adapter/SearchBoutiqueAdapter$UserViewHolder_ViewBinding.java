/*
 * Connects a boutique result row holder to its layout by finding the name, description, image and
 * visit-button views in the row and storing them in the holder's fields. unbind clears those
 * fields.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchBoutiqueAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private SearchBoutiqueAdapter.UserViewHolder target;

  @UiThread
  public SearchBoutiqueAdapter$UserViewHolder_ViewBinding(SearchBoutiqueAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // Only views are looked up here; the click listeners on the row and the visit button are
    // attached by the holder's own constructor.
    target.mBoutiqueNameTextView = Utils.findRequiredViewAsType(source, R.id.search_boutique_name, "field 'mBoutiqueNameTextView'", TextView.class);
    target.mBoutiqueDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.search_boutique_description, "field 'mBoutiqueDescriptionTextView'", TextView.class);
    target.mBoutiqueImageView = Utils.findRequiredViewAsType(source, R.id.search_boutique_image, "field 'mBoutiqueImageView'", ImageView.class);
    target.mVisitButton = Utils.findRequiredViewAsType(source, R.id.search_boutique_visitButton, "field 'mVisitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBoutiqueAdapter.UserViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoutiqueNameTextView = null;
    target.mBoutiqueDescriptionTextView = null;
    target.mBoutiqueImageView = null;
    target.mVisitButton = null;
  }
}
