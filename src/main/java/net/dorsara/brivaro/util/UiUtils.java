/*
 * Static helpers for views and dialogs: alpha-scaled colors, a confirm dialog, theme-aware
 * drawable lookup, square-cornered gradients, recursive activated state, and number picker dialogs
 * anchored to the bottom. The pickers' divider is recolored by reflection. Both picker dialogs are
 * already showing when returned. The done variant reports the starting and the chosen value when
 * its done label is tapped.
 */
package net.dorsara.brivaro.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.lang.reflect.Field;

import net.dorsara.brivaro.R;

public class UiUtils {

    /**
     * Scales the color's existing alpha rather than replacing it and keeps RGB. For example, alpha
     * 200 with factor 0.5 gives round(100.0) = 100; factor 1 leaves the color unchanged and 0
     * makes it fully transparent.
     */
    public static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * alpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a, r, g, b);
    }

    /**
     * Builds the dialog without showing it. It is not cancelable and has only a positive button,
     * so back presses and outside taps don't close it.
     */
    public static AlertDialog createConfirmDialog(Context context, String title, String message, String positiveText, Runnable callback) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The callback is posted to the current thread's looper, so it runs after
                        // this click handler has returned and dismiss has been called.
                        new Handler().post(callback);
                        dialog.dismiss();
                    }
                }).create();
    }

    public static Drawable getDrawableCompat(Context context, int drawableId) {
        // From Lollipop on, the theme-aware overload resolves theme attributes inside the
        // drawable; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(drawableId, context.getTheme());
        }
        return context.getResources().getDrawable(drawableId);
    }



    public static GradientDrawable createGradient(GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable gradient = new GradientDrawable(orientation, colors);
        // A zero radius keeps the corners square.
        gradient.setCornerRadius(0f);

        return gradient;
    }

    public static void setGradientBackground(View view, GradientDrawable.Orientation orientation, int[] colors) {
        view.setBackground(createGradient(orientation, colors));
    }

    /**
     * Sets activated on the group and on every descendant, depth first. A child group with no
     * children is handled like a plain view.
     */
    public static void setActivatedRecursive(ViewGroup vg, boolean activated) {
        vg.setActivated(activated);
        for (int i = 0; i < vg.getChildCount(); ++i) {
            View child = vg.getChildAt(i);
            child.setActivated(activated);
            if (child instanceof ViewGroup && ((ViewGroup)child).getChildCount() > 0) {
                setActivatedRecursive((ViewGroup) child, activated);
            } else {
                child.setActivated(activated);
            }
        }
    }

    /**
     * Replaces NumberPicker's private selection divider drawable with a solid color, found by
     * reflection as the field named mSelectionDivider. If no such field exists, nothing changes,
     * and errors are only printed.
     */
    public static void setDividerColor(NumberPicker picker, int color) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    Drawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the one matching field.
                break;
            }
        }
    }

    /**
     * Inflates the picker layout into a dialog, configures the picker, shows the dialog and
     * returns it. Note that the argument order is max before min. Every value change goes straight
     * to the listener.
     */
    public static AlertDialog createNumberPickerDialog(Context context, final int maxValue, final int minValue, final int intialValue, String[] displayedValues, NumberPicker.OnValueChangeListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
        AlertDialog numberPickerDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // The window exists once create has run, so it can be anchored to the bottom before show.
        // Clearing FLAG_DIM_BEHIND leaves the screen behind undimmed.
        WindowManager.LayoutParams wmlp = numberPickerDialog.getWindow().getAttributes();
        wmlp.gravity =  Gravity.BOTTOM;
        numberPickerDialog.getWindow().setAttributes(wmlp);
        numberPickerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Now prepare de number picker
        NumberPicker mPicker = (NumberPicker) dialogView.findViewById(R.id.idNumberPicker);
        // Refresh the displayed values
        mPicker.setDisplayedValues(null);
        // setDisplayedValues throws if its array is shorter than max minus min plus one. For
        // example, min 1 and max 12 need at least 12 entries; passing null later keeps plain
        // numbers.
        mPicker.setMinValue(minValue);
        mPicker.setMaxValue(maxValue);
        mPicker.setValue(intialValue);
        mPicker.setDisplayedValues(displayedValues);
        mPicker.setWrapSelectorWheel(true);
        mPicker.setOnValueChangedListener(listener);
        mPicker.setVisibility(View.VISIBLE);
        // Context.getColor needs API level 23.
        setDividerColor(mPicker, context.getColor(R.color.system_main));
        numberPickerDialog.show();

        return numberPickerDialog;
    }

    /**
     * Receives the value the picker opened with and the value it held when done was tapped.
     */
    public interface ValueSelectedListener {
        void onValueSelected(int initial, int finalValue);
    }

    /** The account screen's name for {@link #createNumberPickerDoneDialog}. */
    public static AlertDialog showNumberPickerDoneDlg(Context context, int maxValue, int minValue, int intialValue, String[] displayedValues, ValueSelectedListener listener) {
        return createNumberPickerDoneDialog(context, maxValue, minValue, intialValue, displayedValues, listener);
    }

    /**
     * Builds the same bottom picker as createNumberPickerDialog, but reports nothing while the
     * wheel moves. The listener is called once, from the done label, and the dialog is then
     * dismissed. A null displayedValues keeps plain numbers.
     */
    public static AlertDialog createNumberPickerDoneDialog(Context context, final int maxValue, final int minValue, final int intialValue, String[] displayedValues, ValueSelectedListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker_done, null);
        AlertDialog numberPickerDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        WindowManager.LayoutParams wmlp = numberPickerDialog.getWindow().getAttributes();
        wmlp.gravity =  Gravity.BOTTOM;
        numberPickerDialog.getWindow().setAttributes(wmlp);
        numberPickerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Now prepare de number picker
        NumberPicker mPicker = (NumberPicker) dialogView.findViewById(R.id.idNumberPicker);
        // Refresh the displayed values
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(minValue);
        mPicker.setMaxValue(maxValue);
        mPicker.setValue(intialValue);

        // Skipped when null, since the array was already cleared above.
        if (displayedValues != null) {
            mPicker.setDisplayedValues(displayedValues);
        }
        mPicker.setWrapSelectorWheel(true);
        mPicker.setVisibility(View.VISIBLE);
        setDividerColor(mPicker, context.getColor(R.color.system_main));
        numberPickerDialog.show();

        // If the layout has no done view, no click handler is set and the listener is never
        // called.
        TextView doneTv = (TextView) dialogView.findViewById(R.id.idTvDone);

        if (doneTv != null) {
            doneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is read at tap time, so the value is the wheel's current
                    // position.
                    int value = mPicker.getValue();
                    listener.onValueSelected(intialValue, value);
                    numberPickerDialog.dismiss();
                }
            });
        }

        return numberPickerDialog;
    }
}
