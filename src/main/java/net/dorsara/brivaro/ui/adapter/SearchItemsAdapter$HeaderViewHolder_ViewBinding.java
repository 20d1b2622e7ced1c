/*
 * Wires the three views of a search header row to the holder's fields and clears them again. The
 * constructor looks each view up by id in the row's layout, and unbind drops those references and
 * can run only once.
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

public class SearchItemsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SearchItemsAdapter.HeaderViewHolder target;

  @UiThread
  public SearchItemsAdapter$HeaderViewHolder_ViewBinding(SearchItemsAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted field name in the error message.
    target.mSearchStatusText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchStatusText, "field 'mSearchStatusText'", TextView.class);
    target.mSearchPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.searchResult_searchPlaceholderText, "field 'mSearchPlaceHolderText'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.searchResult_itemSearchEmpty, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemsAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchStatusText = null;
    target.mSearchPlaceHolderText = null;
    target.emptyLayout = null;
  }
}
