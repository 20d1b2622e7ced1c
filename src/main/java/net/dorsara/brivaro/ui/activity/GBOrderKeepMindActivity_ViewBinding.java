/*
 * Connects the okay and cancel buttons of a root view to GBOrderKeepMindActivity's
 * onAgreeButtonClick and onCancelGBOrder. It keeps both button views so unbind can detach their
 * listeners. Both buttons are looked up as required, so a layout lacking either id fails at bind
 * time instead of leaving a button that does nothing.
 */
package net.dorsara.brivaro.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dorsara.brivaro.R;

public class GBOrderKeepMindActivity_ViewBinding implements Unbinder {
    private GBOrderKeepMindActivity target;

    private View okayButtonView;

    private View cancelButtonView;

    @UiThread
    public GBOrderKeepMindActivity_ViewBinding(final GBOrderKeepMindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id_OkayButton, "method 'onAgreeButtonClick'");
        okayButtonView = view;
        // The debouncing listener drops further clicks until the main thread runs a task queued
        // after the first click, so a quick double tap reaches onAgreeButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_CancelButton, "method 'onCancelGBOrder'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelGBOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target marks the binding as released, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        okayButtonView.setOnClickListener(null);
        okayButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
