/*
 * Static open-store-request screen. Its only button starts MainActivity's home intent; onCreate
 * inflates the layout and binds that click.
 */
package net.dorsara.brivaro.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dorsara.brivaro.R;

public class OpenStoreRequestActivity extends BaseActivity {

    @OnClick(R.id.openStoreRequestActivity_mainButton)
    protected void onMainButtonClickListener() {
        startActivity(MainActivity.Statics.createHomeIntent(this, true));
    }

    public static final String TAG = OpenStoreRequestActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_store_request);
        ButterKnife.bind(this);
    }
}
