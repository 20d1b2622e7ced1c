/*
 * Lets the user enter a card in a Stripe card widget, turns it into a token and saves it through
 * the API, returning the updated card list to the caller. A toolbar action click runs
 * tokenizeCard, whose tokenizer callback shows progress on start, alerts on an invalid card, or
 * passes the token to submitToken. submitToken sends the request with a SaveCardCallback that
 * toggles the progress dialog, routes errors through handleApiError, and on success stores the
 * cards and finishes with RESULT_OK. The toolbar check icon is enabled or disabled as the widget
 * reports the input valid or invalid.
 */
package net.dorsara.brivaro.ui.activity;

import unnamed.ApiErrorCode;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.CardValidCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.KolToolbar;
import net.dorsara.simplerestclienthandler.base.ApiRequest;
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback;

import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.CardRepository;
import unnamed.CardTokenizer;
import unnamed.CreditCard;
import unnamed.ErrorDialog;

public class AddCardActivity extends BaseActivity {

    public static final String TAG = AddCardActivity.class.getSimpleName();

    @BindView(R.id.paymentLayout_cardInputWidget)
    protected CardInputWidget mCardInputWidget;
    protected ImageView checkIcon;

    /**
     * Passes the purchaseMode flag to BaseActivity.createLaunchIntent, which builds the launch
     * intent for this activity.
     */
    public static Intent createIntent(Context context, boolean purchaseMode){
        return BaseActivity.createLaunchIntent(context, purchaseMode,
                AddCardActivity.class);
    }

    /**
     * Also called by the error dialog's retry, so every retry sends the same token again with a
     * fresh callback.
     */
    final void submitToken(String token){
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        // Only the bundle's key names are logged, so the token value itself never reaches the
        // crash log.
        FirebaseCrashlytics.getInstance().log("Add Credit Card API. Bundle keys = " + bundle.keySet());

        // The callback keeps both the activity and the token so that a retry can resend the same
        // request.
        ApiClient.execute(new ApiRequest<>(new SaveCardCallback(this, token), bundle), TAG);
    }

    // Tokenizes the entered card and sends the token to the API.
    private void tokenizeCard() {
        CardTokenizer.tokenize(getApplicationContext(), mCardInputWidget.getCardParams(),
                new CardTokenizer.Callback() {
                    @Override
                    public void onTokenCreated(String token) {
                        submitToken(token);
                    }

                    @Override
                    public void onInvalidCard() {
                        // No API call follows an invalid card, so the progress dialog shown in
                        // onStart has to be closed here.
                        dismissProgressDialog();
                        new AlertDialog.Builder(AddCardActivity.this)
                                .setTitle(getString(R.string.validationMessage_invalidCardTitle))
                                .setMessage(getString(R.string.validationMessage_invalidCardDescription))
                                .show();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    // Left empty: after a token is created, the progress dialog stays up and is
                    // handled by the save request's callback.
                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    /**
     * Returns true only when a non-null error's code maps to CREDIT_CARD_ERROR, after showing the
     * server's message in a dialog that can't be cancelled. Any other code, or a null error,
     * returns false so the caller falls back to generic handling.
     */
    final boolean handleApiError(ApiError apiError){
        if (apiError != null)
            switch (ApiErrorCode.from(apiError.getCode())) {
                case CREDIT_CARD_ERROR:
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.paymentError_title))
                            .setMessage(apiError.getMessage())
                            .setPositiveButton(getString(R.string.popup_ok), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(false)
                            .show();
                    return true;
                default:
                    break;
            }
        return false;
    }

    /**
     * Receives the save request's outcome; disableView and enableView show and hide the progress
     * dialog around the request.
     */
    class SaveCardCallback extends ButtonStateCallback<List<CreditCard>, ApiError> {

        final AddCardActivity activity;
        final String token;

        SaveCardCallback(AddCardActivity activity, String token){
            this.activity = activity;
            this.token = token;
        }

        @Override
        public void enableView() {
            activity.dismissProgressDialog();
        }

        @Override
        public void disableView() {
            activity.showProgressDialog();
        }

        @Override
        public void onError(ApiError apiError) {
            // Generic handling is used only when handleApiError returns false, and its dialog
            // offers a retry that resends the token.
            if (! activity.handleApiError(apiError))
                activity.handleError(apiError,
                        new ErrorDialog("addCreditCardToBrivaro", new SaveCardCallback.RetryCallback(this)));
        }

        @Override
        public void onSuccess(List<CreditCard> cards) {
            // The repository receives the list exactly as returned, null included; only the result
            // extra below is replaced with an empty list.
            CardRepository.INSTANCE.getSession().saveCards(cards);
            if (cards == null) {
                cards = new ArrayList<>();
            }
            Intent resultIntent = new Intent();
            // The caller reads the saved cards back under this key.
            resultIntent.putExtra("BUNDLE_KEY_CARD_LIST_RET", (Serializable) cards);
            activity.setResult(RESULT_OK, resultIntent);
            activity.finish();
        }

        class RetryCallback implements ErrorDialog.RetryCallback{
            final SaveCardCallback callback;

            RetryCallback(SaveCardCallback callback){
                this.callback = callback;
            }

            @Override
            public void onRetry() {
                // Goes through submitToken, so the retried request gets a new SaveCardCallback
                // carrying the same token.
                callback.activity.submitToken(callback.token);
            }
        }
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tokenizeCard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // Has to follow setContentView, because binding looks up the card widget in the inflated
        // layout.
        ButterKnife.bind(this);

        KolToolbar toolbar = getToolbar();
        addToolbarImageButton(R.drawable.ic_back, this::onBackClicked);
        setToolbarTitle(getString(R.string.crudCreditCardActivity_emptyTitle));
        addToolbarButton(R.layout.layout_toolbar_main_action, actionClickListener);
        // Found only after addToolbarButton has inflated the action layout; it starts disabled
        // until the widget reports valid input.
        checkIcon = (ImageView) toolbar.findViewById(R.id.toolbar_rightIconCheck);
        checkIcon.setEnabled(false);
        mCardInputWidget.setPostalCodeEnabled(false);
        mCardInputWidget.setCardValidCallback(cardValidCallback);
        setSupportActionBar(toolbar);
    }

    private void onBackClicked(View view){
        navigateBack();
    }

    private CardValidCallback cardValidCallback =
            new CardValidCallback() {
                @Override
                public void onInputChanged(boolean isValid, Set<? extends CardValidCallback.Fields> invalidFields) {
                    // Only the overall validity flag is used; which fields are invalid is ignored.
                    if (isValid) {
                        checkIcon.setEnabled(true);
                    } else {
                        checkIcon.setEnabled(false);
                    }
                }
            };
}
