/*
 * Lets the user choose how many points to redeem, with a fixed minimum of 50. The balance comes
 * from the launch intent; onCreate disables input when it is below 50 and shows an initial amount
 * of zero. Each focused edit is parsed and checked against the minimum and the balance, and the
 * result either enables the redeem button with an updated remainder or shows an error. The button
 * opens RedeemPointsFormActivity, and an OK result from it is passed back to this screen's caller
 * before it finishes.
 */
package net.dorsara.brivaro.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.dorsara.brivaro.R;

import unnamed.CardFormatter;
import unnamed.FieldValidator;

public class RedeemPointsActivity extends BaseActivity {

    /**
     * Read from EXTRA_USER_POINTS; it stays 0 when the intent has no extras.
     */
    private float userPoints;
    private boolean canRedeem;
    private int pointsToRedeem = 0;
    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * starts.
     */
    private final ActivityResultLauncher<Intent> redeemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleRedeemResult(result));

    public static final String TAG = RedeemPointsActivity.class.getSimpleName();

    @BindView(R.id.redeemPointsActivity_pointsEditText)
    protected EditText mPointsEditText;

    @BindView(R.id.redeemPointsActivity_notEnoughPointsTextView)
    protected TextView mNotEnoughPointsTextView;

    @BindView(R.id.redeemPointsActivity_returnMoneyTextView)
    protected TextView mReturnMoneyTextView;

    @BindView(R.id.redeemPointsActivity_redeemPointsButton)
    protected Button mRedeemPointsButton;

    @BindView(R.id.redeemPointsActivity_errorTextView)
    protected TextView mErrorTextView;

    @BindView(R.id.redeemPointsActivity_minRequiredTextView)
    protected TextView mMinRequiredTextView;

    private void clearError() {
        mErrorTextView.setText("");
        mErrorTextView.setVisibility(View.GONE);
    }

    /**
     * For example, 50f equals its truncation 50 and prints "50", while 12.5f differs from 12 and
     * prints "12.5".
     */
    public static String formatPoints(float points) {
        long truncated = (long) points;
        if(points == truncated) {
            // Show as integer
            return String.format("%d", truncated);
        } else {
            // Show as float
            return String.format("%s", points);
        }
    }

    private void loadUserPoints() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.userPoints = extras.getFloat("EXTRA_USER_POINTS");
        }
    }

    /**
     * Without focus, such as when renderState sets the text before the user touches the field,
     * only the error is cleared and nothing is parsed or validated.
     */
    @OnTextChanged(R.id.redeemPointsActivity_pointsEditText)
    protected void onRedeemPointsChange(CharSequence text) {
        clearError();
        if(mPointsEditText.hasFocus()){
            onPointsInputChanged();
        }
    }

    @OnClick(R.id.redeemPointsActivity_redeemPointsButton)
    protected void onRedeemPointsClick() {
        redeemLauncher.launch(RedeemPointsFormActivity.newIntent(this, false, pointsToRedeem));
    }

    /**
     * This method writes the message but does not make the error view visible;
     * onPointsInputChanged does that on failure. The checks run in order, so an empty field
     * reports "required" rather than the minimum.
     */
    private boolean validateInput() {
        if (!FieldValidator.isFilled(mPointsEditText)) {
            mErrorTextView.setText(R.string.validationHelper_fieldRequired);
            return false;
        }
        if (!(pointsToRedeem >= 50)) {
            final String format = getString(R.string.redeemPointsActivity_cantRedeemLessThan);
            String message = String.format(format, formatPoints(50));
            mErrorTextView.setText(message);
            return false;
        }

        // The comparison is done in float, so a balance of 75.5 allows 75 but rejects 76.
        if (!(pointsToRedeem <= userPoints)) {
            final String format = getString(R.string.redeemPointsActivity_onlyHave);
            String message = String.format(format, formatPoints(userPoints));
            mErrorTextView.setText(message);
            return false;
        }
        return true;
    }

    private void handleRedeemResult(ActivityResult result) {
        // Any other result, including cancel, leaves this screen open.
        final boolean redeemSuccess = result.getResultCode() == Activity.RESULT_OK;
        if (redeemSuccess) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public static Intent createIntent(Context context, boolean reorderNavigation, float points) {
        Intent intent = BaseActivity.createLaunchIntent(context, reorderNavigation, RedeemPointsActivity.class);
        intent.putExtra("EXTRA_USER_POINTS", points);
        return intent;
    }

    private void renderState() {
        final String format = getString(R.string.redeemPointsActivity_redeemHint);
        String message = String.format(format, formatPoints(50));
        mMinRequiredTextView.setText(message);
        mPointsEditText.setText(formatPoints(pointsToRedeem));
        mPointsEditText.setSelection(mPointsEditText.length());
        mNotEnoughPointsTextView.setVisibility(canRedeem ? View.GONE : View.VISIBLE);
        // The remainder is the balance minus the chosen amount; with 120 points and 0 chosen it
        // shows 120 formatted as currency.
        final float returnMoney = userPoints - pointsToRedeem;
        mReturnMoneyTextView.setText(CardFormatter.formatCurrency(returnMoney));
        // A balance below 50 disables the field, so typed input can never reach validation.
        mPointsEditText.setEnabled(canRedeem);
    }

    private void onPointsInputChanged() {

        try {
            // Input such as "12.5", or a number too large for an int, throws and becomes 0, which
            // then fails the minimum check.
            pointsToRedeem = Integer.parseInt(mPointsEditText.getText().toString());
        } catch (NumberFormatException nfe) {
            pointsToRedeem = 0;
        }
        final boolean isValid = validateInput();
        mRedeemPointsButton.setEnabled(isValid);
        if (isValid) {
            // For example, a balance of 200 and an input of 80 give a remainder of 120.
            final float returnMoney = userPoints - pointsToRedeem;
            mReturnMoneyTextView.setText(CardFormatter.formatCurrency(returnMoney));
        } else {
            mErrorTextView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points);
        setupToolbar(true, getString(R.string.redeemPointsActivity_toolbarTitle));
        ButterKnife.bind(this);
        loadUserPoints();
        // Both fields are set before renderState, which reads them for the field state and the
        // remainder.
        this.canRedeem = (this.userPoints >= 50);
        this.pointsToRedeem = 0;
        renderState();
    }
}
