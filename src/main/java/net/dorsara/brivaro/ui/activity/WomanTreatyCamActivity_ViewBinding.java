/*
 * Wires WomanTreatyCamActivity's annotated views and click handlers to its layout. The constructor
 * looks up ten views under source and stores them in the activity's fields; the six with click
 * handlers get a debouncing listener that calls the matching on-click method and are also kept
 * here so unbind can detach them. unbind clears the activity's fields, removes the six listeners
 * and refuses to run twice.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.WomanTreatySurfaceView;

public class WomanTreatyCamActivity_ViewBinding implements Unbinder {
    private WomanTreatyCamActivity target;
    private View camModeSwitchView;
    private View flashModeView;
    private View backView;
    private View cancelView;
    private View takeShotView;
    private View shareView;

    @UiThread
    public WomanTreatyCamActivity_ViewBinding(final WomanTreatyCamActivity target, View source) {
        this.target = target;

        // view is reused for each lookup; the clickable ones are copied into their own fields
        // before the next lookup overwrites it.
        View view;
        // The description string names the field and method so that the error raised when the id
        // is missing identifies them.
        view = Utils.findRequiredView(source, R.id.idIvFlashMode, "field 'mIvFlashMode' and method 'onClickFlashMode'");
        target.mIvFlashMode = Utils.castView(view, R.id.idIvFlashMode, "field 'mIvFlashMode'", ImageView.class);
        flashModeView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after an
        // earlier one before passing it on to doClick; here it calls onClickFlashMode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFlashMode();
            }
        });
        view = Utils.findRequiredView(source, R.id.idIvCamModeSwitch, "field 'mIvCamModeSwitch' and method 'onClickSwitch'");
        target.mIvCamModeSwitch = Utils.castView(view, R.id.idIvCamModeSwitch, "field 'mIvCamModeSwitch'", ImageView.class);
        camModeSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSwitch();
            }
        });
        // These four views have no handler, so they are only assigned and need no field here.
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.idTvSign, "field 'mTvSign'", TextView.class);
        target.mWomanTreatyCamView = Utils.findRequiredViewAsType(source, R.id.idWTSurfaceView, "field 'mWomanTreatyCamView'", WomanTreatySurfaceView.class);
        target.mIvSnapshot = Utils.findRequiredViewAsType(source, R.id.idIvSnapshot, "field 'mIvSnapshot'", ImageView.class);
        target.mTvStatement2 = Utils.findRequiredViewAsType(source, R.id.idTvStatement2, "field 'mTvStatement2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.idIvBack, "field 'mIvBack' and method 'onClickBack'");
        target.mIvBack = Utils.castView(view, R.id.idIvBack, "field 'mIvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.idIvCancel, "field 'mIvCancel' and method 'onClickCancel'");
        target.mIvCancel = Utils.castView(view, R.id.idIvCancel, "field 'mIvCancel'", ImageView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.idIvTakeShot, "field 'mIvTakeShot' and method 'onClickTakeShot'");
        target.mIvTakeShot = Utils.castView(view, R.id.idIvTakeShot, "field 'mIvTakeShot'", ImageView.class);
        takeShotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTakeShot();
            }
        });
        view = Utils.findRequiredView(source, R.id.idIvShare, "field 'mIvShare' and method 'onShare'");
        target.mIvShare = Utils.castView(view, R.id.idIvShare, "field 'mIvShare'", ImageView.class);
        shareView = view;
        // Share is bound like the other buttons; whether it can be tapped depends on the
        // visibility setSnapshotMode gives it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WomanTreatyCamActivity target = this.target;
        // A second unbind fails here because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to views of the layout.
        target.mIvFlashMode = null;
        target.mIvCamModeSwitch = null;
        target.mTvSign = null;
        target.mWomanTreatyCamView = null;
        target.mIvSnapshot = null;
        target.mTvStatement2 = null;
        target.mIvBack = null;
        target.mIvCancel = null;
        target.mIvTakeShot = null;
        target.mIvShare = null;

        // Each stored view has its listener removed, which also drops the listener's captured
        // reference to the activity.
        flashModeView.setOnClickListener(null);
        flashModeView = null;
        camModeSwitchView.setOnClickListener(null);
        camModeSwitchView = null;
        backView.setOnClickListener(null);
        backView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        takeShotView.setOnClickListener(null);
        takeShotView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
