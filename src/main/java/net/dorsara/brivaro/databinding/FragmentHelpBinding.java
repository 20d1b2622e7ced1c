/*
 * Binds the fragment_help layout: a LinearLayout root with twelve TextViews, from aboutUs to
 * version, each held in a public field. The inflate overloads build the tree and delegate to bind.
 * bind looks up all twelve by id in a fixed sequence and only then calls the private constructor.
 * The binding adds no behaviour beyond holding these references.
 */
package net.dorsara.brivaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dorsara.brivaro.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView plans;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView pricing;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView returns;

  @NonNull
  public final TextView salesReport;

  @NonNull
  public final TextView seasons;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView version;

  /**
   * Parameter order must match the argument order in bind's final call; all twelve share the type
   * TextView, so a swapped pair still compiles but leaves two fields pointing at each other's
   * views.
   */
  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutUs, @NonNull TextView plans, @NonNull TextView points, @NonNull TextView pricing, @NonNull TextView privacy, @NonNull TextView returns, @NonNull TextView salesReport, @NonNull TextView seasons, @NonNull TextView shipping, @NonNull TextView terms, @NonNull TextView contactUs, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.plans = plans;
    this.points = points;
    this.pricing = pricing;
    this.privacy = privacy;
    this.returns = returns;
    this.salesReport = salesReport;
    this.seasons = seasons;
    this.shipping = shipping;
    this.terms = terms;
    this.contactUs = contactUs;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while still returning the root itself for bind to search.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // id always names the most recent lookup; across the twelve steps, a layout lacking both plans
    // and version reports only plans, the earlier of the two.
    int id;
    missingId: {
      id = R.id.aboutUs;
      TextView aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }
      id = R.id.plans;
      TextView plans = rootView.findViewById(id);
      if (plans == null) {
        break missingId;
      }
      id = R.id.points;
      TextView points = rootView.findViewById(id);
      if (points == null) {
        break missingId;
      }
      id = R.id.pricing;
      TextView pricing = rootView.findViewById(id);
      if (pricing == null) {
        break missingId;
      }
      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }
      id = R.id.returns;
      TextView returns = rootView.findViewById(id);
      if (returns == null) {
        break missingId;
      }
      id = R.id.salesReport;
      TextView salesReport = rootView.findViewById(id);
      if (salesReport == null) {
        break missingId;
      }
      id = R.id.seasons;
      TextView seasons = rootView.findViewById(id);
      if (seasons == null) {
        break missingId;
      }
      id = R.id.shipping;
      TextView shipping = rootView.findViewById(id);
      if (shipping == null) {
        break missingId;
      }
      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }
      id = R.id.contactUs;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }
      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }
      // Reached only after all twelve lookups have succeeded; the root cast assumes the top-level
      // element of fragment_help is a LinearLayout.
      return new FragmentHelpBinding((LinearLayout) rootView, aboutUs, plans, points, pricing, privacy, returns, salesReport, seasons, shipping, terms, contactUs, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
