/*
 * Binds the ranking screen's four lists and its scroll view from a root view onto RankingFragment,
 * and clears them on unbind. Because unbind sets mScrollView back to null, the fragment's
 * notifyParentScrollState checks it before use.
 */
package net.dorsara.brivaro.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another class, so onCreateView never receives a missing list.
    target.mTopFriendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingFragment_topFriendsRecyclerView, "field 'mTopFriendsRecyclerView'", RecyclerView.class);
    target.mTopSellersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingFragment_topSellersRecyclerView, "field 'mTopSellersRecyclerView'", RecyclerView.class);
    target.mTopSoldItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingFragment_topSoldItemsRecyclerView, "field 'mTopSoldItemsRecyclerView'", RecyclerView.class);
    target.mTopLikedItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingFragment_topLikedItemsRecyclerView, "field 'mTopLikedItemsRecyclerView'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.rankingFragment_scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopFriendsRecyclerView = null;
    target.mTopSellersRecyclerView = null;
    target.mTopSoldItemsRecyclerView = null;
    target.mTopLikedItemsRecyclerView = null;
    target.mScrollView = null;
  }
}
