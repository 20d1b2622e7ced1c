/*
 * Supplies spinner rows from a list of strings, using one layout for the closed spinner and
 * another for its drop-down list. getView and getDropDownView each delegate to a create method
 * that inflates its layout without attaching it to the parent. That method wraps the view in an
 * ItemHolder to find its text view, then sets the string at the given position. The list handed to
 * ArrayAdapter is also kept in items, and rows read their text from it directly.
 */
package net.dorsara.brivaro.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dorsara.brivaro.R;

public class BrivaroSpinnerAdapter extends ArrayAdapter {

    private List<String> items;
    private LayoutInflater inflater;

    public BrivaroSpinnerAdapter(@NonNull Context context, List<String> items) {
        super(context, R.layout.layout_spinner_item, items);
        this.items = items;
        // The inflater is taken from the context's system service once and shared by both create
        // methods.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createDropDownView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Log.d("BrivaroSpinnerAdapter", "[getView] position = " + position);
        return createItemView(position, convertView, parent);
    }

    public View createDropDownView(int position,
                         @Nullable View convertView,
                         @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.layout_spinner_drop_down_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);

        // items.get throws IndexOutOfBoundsException for a position outside the list.
        itemHolder.bindText(items.get(position));

        return view;
    }

    public View createItemView(int position,
                                   @Nullable View convertView,
                                   @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_spinner_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        itemHolder.bindText(items.get(position));

        return view;
    }

    /**
     * The holder exists only to find the row's text view through ButterKnife when it is
     * constructed, and then to set text on it.
     */
    public class ItemHolder {

        @BindView(R.id.spinnerTextView)
        protected TextView mContentTextView;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindText(String text) {
            mContentTextView.setText(text);
        }
    }

}
