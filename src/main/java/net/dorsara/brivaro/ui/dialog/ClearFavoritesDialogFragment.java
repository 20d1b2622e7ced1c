/*
 * Confirmation dialog whose yes or cancel choice is passed to a ClearFavoritesListener.
 * onCreateView removes the title, makes the window fullscreen with a transparent background,
 * inflates the layout and binds the two click handlers through ButterKnife.
 */
package net.dorsara.brivaro.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dorsara.brivaro.R;

public class ClearFavoritesDialogFragment extends DialogFragment {

    public static final String TAG = ClearFavoritesDialogFragment.class.getSimpleName();

    public interface ClearFavoritesListener {

        void onYes();

        void onCancel();
    }

    /**
     * Both click handlers null-check it, so the dialog still works without a listener.
     */
    protected ClearFavoritesListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // requestFeature has to run before content is added to the window, which is why this comes
        // before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.dialog_clear_favorites_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.clearFavoritesDialogFragment_yesTextView)
    protected void onYesClicked() {
        // Yes does not dismiss the dialog here; it only tells the listener.
        if (listener != null) {
            listener.onYes();
        }
    }

    @OnClick(R.id.clearFavoritesDialogFragment_cancelTextView)
    protected void onCancelClicked() {
        // Cancel dismisses first and only then notifies the listener.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
