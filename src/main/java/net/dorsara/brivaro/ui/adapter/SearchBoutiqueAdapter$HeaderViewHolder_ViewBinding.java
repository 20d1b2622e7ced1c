/*
 * Connects a boutique search header holder to its layout. The constructor finds the status text,
 * placeholder text and empty-results layout in the header view and stores them in the holder's
 * fields. unbind nulls those fields again so the holder stops holding the views.
 */
package net.dorsara.brivaro.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class SearchBoutiqueAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchBoutiqueAdapter.HeaderViewHolder target;

  @UiThread
  public SearchBoutiqueAdapter$HeaderViewHolder_ViewBinding(
      SearchBoutiqueAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the view or the view
    // is not of the requested type.
    target.mSearchStatusText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchStatusText, "field 'mSearchStatusText'", TextView.class);
    target.mSearchPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchPlaceholderText, "field 'mSearchPlaceHolderText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_boutiqueSearchEmpty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBoutiqueAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchStatusText = null;
    target.mSearchPlaceHolderText = null;
    target.emptyLayout = null;
  }
}
