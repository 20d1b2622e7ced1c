/*
 * Shows a screen whose body text has the currency inserted, with a main button that either opens
 * the main screen or just finishes. The choice comes from a flag in the launch intent.
 */
package net.dorsara.brivaro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dorsara.brivaro.R;

public class StoreNotExistActivity extends BaseActivity {

  public static final String TAG = StoreNotExistActivity.class.getSimpleName();
  /**
   * Static, so every instance shares it and it keeps the value from the last intent that carried
   * extras; it starts as true.
   */
  public static boolean openDashboardOnBack = true;
  private final static String extraOpen = "EXTRA_OPEN_DASHBOARD_ON_BACK";
  @BindView(R.id.unlockBeTheStoreActivity_bodyTextView) protected TextView mBodyTextView;

  public static Intent createIntent(Context context, boolean newTask, boolean openDashBoard) {
    Intent intent = createLaunchIntent(context, newTask, StoreNotExistActivity.class);
    intent.putExtra(extraOpen, openDashBoard);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_not_exist);
    ButterKnife.bind(this);

    Bundle bundle = getIntent().getExtras();
    // When extras exist but lack the key, getBoolean returns false, so the button then just
    // finishes.
    if (bundle != null) openDashboardOnBack = bundle.getBoolean(extraOpen);

    // Leave the body text unchanged if the value can't be inserted
    try {
      // Every literal "%f" in the text from the layout is replaced with the currency string.
      mBodyTextView.setText(
          mBodyTextView.getText()
              .toString()
              .replace("%f", CurrencyProvider.getInstance().getCurrency())
      );
    } catch (Exception ignored){}
  }

  /**
   * Starting the main screen does not finish this activity.
   */
  @OnClick(R.id.congratsOpenStoreActivity_mainButton) protected void onMainButtonClickListener() {
    if (openDashboardOnBack) {
      startActivity(MainActivity.Statics.newIntent(StoreNotExistActivity.this, true));
    } else {
      finish();
    }
  }
}
