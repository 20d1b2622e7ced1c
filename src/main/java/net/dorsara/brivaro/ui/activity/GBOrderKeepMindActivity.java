/*
 * Confirmation screen for a return order. It reads the order id, card id, coupon code and returned
 * item ids from the launch extras, and the okay button submits them as one ReturnOrderRequest. A
 * successful submit chains into a status call, and only an available state from that call opens
 * the orders page in MainActivity with a success snackbar. Submit errors either return a payment
 * refusal to the caller with result code 3, show the server message in a snackbar, or fall back to
 * a retry dialog; cancel goes to the home screen.
 */
package net.dorsara.brivaro.ui.activity;

import unnamed.ApiErrorCode;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.List;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.util.SnackBarHelper;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;
import net.dorsara.simplerestclienthandler.base.CallbackWrapper;

import unnamed.ApiError;
import unnamed.ErrorDialog;
import unnamed.ObservableSubmitter;
import unnamed.ReturnOrderRequest;
import unnamed.SnackBarState;
import unnamed.UiState;

public class GBOrderKeepMindActivity extends BaseActivity {


    /**
     * These four request fields are set only from the launch extras in onCreate, so all of them
     * stay null when the intent carries no extras.
     */
    private List<String> returnItems ;
    private String orderId;
    @Nullable
    private String creditCardId;
    private String couponCode;
    public static final String TAG = GBOrderKeepMindActivity.class.getSimpleName();


    /**
     * The keys written here must match the ones read in onCreate. Casting the list to Serializable
     * throws ClassCastException unless the caller passes a serializable list implementation such
     * as ArrayList.
     */
    public static Intent createIntent(Context context, boolean reorderNavigation, String returnOrderId, String creditCardId, String couponCode,  List<String> returnItems) {
        Intent intent = BaseActivity.createLaunchIntent(context, reorderNavigation, GBOrderKeepMindActivity.class);
        intent.putExtra("EXTRA_GOLDBOX_ORDER_ID", returnOrderId);
        intent.putExtra("EXTRA_GOLDBOX_ORDER_CREDIT_CARD_ID", creditCardId);
        intent.putExtra("EXTRA_GOLDBOX_COUPON_CODE", couponCode);
        intent.putExtra("EXTRA_GOLDBOX_RETURN_ITEMS", (Serializable) returnItems);
        return intent;
    }

    @OnClick(R.id.id_CancelButton)
    protected void onCancelGBOrder() {
        startActivity(MainActivity.Statics.createHomeIntent(this, true));
    }

    @OnClick(R.id.id_OkayButton)
    protected void onAgreeButtonClick() {
        submitReturnOrder();
    }

    /**
     * The request is rebuilt from the current fields on every call, so the retry path resubmits
     * identical data. In the callback, disableView shows the progress dialog and enableView
     * dismisses it.
     */
    private void submitReturnOrder() {
        ReturnOrderRequest request = new ReturnOrderRequest(orderId, creditCardId, couponCode, returnItems);
        ObservableSubmitter.subscribe(new CallbackWrapper<>(new ButtonStateCallback<Object, ApiError>(){
            @Override
            public void enableView() {
                dismissProgressDialog();
            }

            @Override
            public void disableView() {
                showProgressDialog();
            }

            // Success does not finish this screen; any navigation depends on the follow-up status
            // call.
            @Override
            public void onSuccess(Object response) {
                updateGoldBoxStatus();
            }

            @Override
            public void onError(ApiError error) {
                // The error code is compared with the subcode of PAYMENT_NOT_ACCEPTED. On a match,
                // the server message goes back to the launching activity under
                // PAYMENT_NOT_ACCEPTED with result code 3, and this screen closes.
                if (error.getCode() == ApiErrorCode.PAYMENT_NOT_ACCEPTED.getSubcode()) {
                    Intent i = new Intent();
                    i.putExtra("PAYMENT_NOT_ACCEPTED", error.getMessage());
                    setResult(3, i);
                    finish();
                } else {
                    // A non-empty server message is shown directly. Only an empty message falls
                    // through to the generic error dialog, whose retry resubmits the whole
                    // request.
                    if(!error.getMessage().isEmpty()){
                        SnackBarHelper.INSTANCE.showError(GBOrderKeepMindActivity.this,error.getMessage(),null,0,null).show();
                    } else {
                        handleError(error, new ErrorDialog("returnOrder", new ErrorDialog.RetryCallback() {
                            @Override
                            public void onRetry() {
                                submitReturnOrder();
                            }
                        }));
                    }
                }
            }
        }, request), TAG);
    }

    /**
     * Runs only after a successful submit. Its retry callback calls this method again, so a failed
     * status check is repeated without submitting the return order a second time.
     */
    private void updateGoldBoxStatus() {
        FirebaseCrashlytics.getInstance().log("Update gold box status API.");
        ObservableSubmitter.observe(new CallbackWrapper<>(new ButtonStateCallback<UiState, ApiError>(){

            @Override
            protected void enableView() {
                dismissProgressDialog();
            }

            @Override
            public void onError(ApiError error) {
                handleError(error, new ErrorDialog("Update gold box status", new ErrorDialog.RetryCallback() {
                    @Override
                    public void onRetry() {
                        updateGoldBoxStatus();
                    }
                }));
            }

            @Override
            public void onSuccess(UiState result) {
                // A null or unavailable state leaves the user on this screen with no message.
                if (result != null && result.available) {
                    startActivity(MainActivity.createFragmentIntent(getApplicationContext(),
                            true, "MyOrdersWebViewFragment", new SnackBarState(SnackBarState.SnackBarModel.GB_CONFIRM_SUCCESSFUL, null)));
                }
            }
        }), TAG);
    }



    /**
     * The unchecked cast on the item list assumes the extra was written by createIntent.
     * ButterKnife then wires the okay and cancel buttons to their handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiny_boutique_keep_mind);
        setupToolbar(true, getString(R.string.orderDetailActivity_toolbarTitle_gold));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("EXTRA_GOLDBOX_ORDER_ID");
            creditCardId = extras.getString("EXTRA_GOLDBOX_ORDER_CREDIT_CARD_ID");
            couponCode = extras.getString("EXTRA_GOLDBOX_COUPON_CODE");
            returnItems = (List<String>)  extras.getSerializable("EXTRA_GOLDBOX_RETURN_ITEMS");
        }
        ButterKnife.bind(this);
    }
}
