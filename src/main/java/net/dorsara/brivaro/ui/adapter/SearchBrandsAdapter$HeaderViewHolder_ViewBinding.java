/*
 * Connects a brand search header holder to its layout. It finds the status text, placeholder text,
 * empty-results layout and suggestions container and stores them in the holder's fields; unbind
 * clears them.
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

public class SearchBrandsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchBrandsAdapter.HeaderViewHolder target;

  @UiThread
  public SearchBrandsAdapter$HeaderViewHolder_ViewBinding(
      SearchBrandsAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mSearchStatusText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchStatusText, "field 'mSearchStatusText'", TextView.class);
    target.mSearchPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchPlaceholderText, "field 'mSearchPlaceHolderText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_brandSearchEmpty, "field 'emptyLayout'", LinearLayout.class);
    // The suggestions container is the layout the header fills with one TextView per suggestion
    // when it shows the empty-results message.
    target.emptyLayoutSuggestions = Utils.findRequiredViewAsType(source, R.id.searchResult_brandSearchSuggestions, "field 'emptyLayoutSuggestions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBrandsAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchStatusText = null;
    target.mSearchPlaceHolderText = null;
    target.emptyLayout = null;
    target.emptyLayoutSuggestions = null;
  }
}
