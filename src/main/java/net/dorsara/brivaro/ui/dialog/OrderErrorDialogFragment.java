/*
 * Empty subclass of the framework android.app.DialogFragment that adds no behaviour of its own.
 */
package net.dorsara.brivaro.ui.dialog;

import android.app.DialogFragment;

public class OrderErrorDialogFragment extends DialogFragment {
}
