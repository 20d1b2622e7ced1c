/*
 * Binds the item_query_bar layout: a LinearLayout root holding six views, two of them
 * LinearLayouts (filterButton and sortByPriceButton) and four TextViews. The inflate overloads
 * build the tree and hand its root to bind. bind resolves the six views in field order and either
 * returns a binding holding them all or throws, naming the first id that could not be found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class ItemQueryBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final TextView sortByNewButton;

  @NonNull
  public final TextView sortByHotButton;

  @NonNull
  public final LinearLayout sortByPriceButton;

  @NonNull
  public final TextView sortByPriceText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemQueryBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterButton, @NonNull TextView filterText, @NonNull TextView sortByNewButton, @NonNull TextView sortByHotButton, @NonNull LinearLayout sortByPriceButton, @NonNull TextView sortByPriceText) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterText = filterText;
    this.sortByNewButton = sortByNewButton;
    this.sortByHotButton = sortByHotButton;
    this.sortByPriceButton = sortByPriceButton;
    this.sortByPriceText = sortByPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryBarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView separates layout-param lookup from
    // attachment; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.item_query_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. Example: if sortByHotButton is absent, filterButton,
    // filterText and sortByNewButton are found, id is left as R.id.sortByHotButton, and the two
    // price views are never looked up.
    missingId: {
      id = R.id.filterButton;
      LinearLayout filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.sortByNewButton;
      TextView sortByNewButton = rootView.findViewById(id);
      if (sortByNewButton == null) {
        break missingId;
      }

      id = R.id.sortByHotButton;
      TextView sortByHotButton = rootView.findViewById(id);
      if (sortByHotButton == null) {
        break missingId;
      }

      id = R.id.sortByPriceButton;
      LinearLayout sortByPriceButton = rootView.findViewById(id);
      if (sortByPriceButton == null) {
        break missingId;
      }

      id = R.id.sortByPriceText;
      TextView sortByPriceText = rootView.findViewById(id);
      if (sortByPriceText == null) {
        break missingId;
      }

      return new ItemQueryBarBinding((LinearLayout) rootView, filterButton, filterText, sortByNewButton, sortByHotButton, sortByPriceButton, sortByPriceText);
    }
    // getResourceName turns that int into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
