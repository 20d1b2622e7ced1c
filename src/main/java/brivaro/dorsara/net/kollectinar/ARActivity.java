/*
 * Base activity for the try-on screen. onCreate inflates the layout, binds its views, attaches a
 * JewelryAdapter to the carousel and routes each newly centred position to showJewelry. It then
 * calls loadArguments with the saved state or the launch extras, and then initContent; both hooks
 * are empty here. The surface view's lifecycle follows the activity's resume, pause and destroy.
 * showJewelry and the adapter share currentIndex, which decides both the highlighted cell and the
 * item the surface draws.
 */
package brivaro.dorsara.net.kollectinar;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dorsara.brivaro.R;

/**
 * Base screen of the AR try-on (layout LayoutIds.layoutMain): the camera view with the jewelry,
 * the item carousel and the panels around them. A subclass fills the carousel (jewelryAdapter)
 * and gets showJewelry for the centred item; onCreate runs loadArguments then initContent.
 */
public abstract class ARActivity extends AppCompatActivity {

    protected FrameLayout rootLayout;
    protected ARSurfaceView surfaceView;
    protected CircleRecyclerView jewelryRecycler;
    protected JewelryAdapter jewelryAdapter;
    protected LottieAnimationView loadingView;
    protected View progressBar;
    protected View panelView;
    protected View controlPanel;
    protected TextView nameText;
    protected TextView descText;
    protected TextView hintText;
    protected TextView footerText;
    protected ImageView backgroundImage;
    /** Adapter position of the item on the face. */
    protected int currentIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutMain);
        rootLayout = findViewById(R.id.rootLayout);
        surfaceView = findViewById(R.id.surfaceView);
        jewelryRecycler = findViewById(R.id.jewelryRecycler);
        loadingView = findViewById(R.id.loadingView);
        progressBar = findViewById(R.id.progressBar);
        panelView = findViewById(R.id.panelView);
        controlPanel = findViewById(R.id.controlPanel);
        nameText = findViewById(R.id.nameText);
        descText = findViewById(R.id.descText);
        hintText = findViewById(R.id.hintText);
        footerText = findViewById(R.id.footerText);
        backgroundImage = findViewById(R.id.backgroundImage);

        jewelryAdapter = new JewelryAdapter();
        jewelryRecycler.setAdapter(jewelryAdapter);
        jewelryRecycler.setOnItemSelectedListener(new CircleRecyclerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The centred position can belong to the loading footer, which sits after the last
                // item, so only item positions are shown.
                if (position < jewelryAdapter.items.size()) showJewelry(position);
            }
        });

        // When the activity is recreated, saved state takes priority over the intent extras;
        // either may be null.
        loadArguments(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A GLSurfaceView only pauses and resumes its GL thread when the activity forwards these
        // calls.
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the renderer before the activity is torn down; the surface view is not resumed
        // again after this.
        surfaceView.release();
        super.onDestroy();
    }

    /** Reads the screen's arguments (the launch extras, or the saved state). */
    public void loadArguments(@Nullable Bundle arguments) {
    }

    /** Resets the screen and loads its first items. */
    public void initContent() {
    }

    /** Starts observing the subclass's data. */
    public void observeData() {
    }

    /** Sets up the subclass's views. */
    public void setupViews(@Nullable Bundle savedInstanceState) {
    }

    /** Puts the item at index on the face and shows its name and label. */
    public void showJewelry(int index) {
        // Out-of-range indexes, including -1 and the footer position, are ignored and the current
        // item stays.
        if (index < 0 || index >= jewelryAdapter.items.size()) return;
        currentIndex = index;
        JewelryItem item = jewelryAdapter.items.get(index);
        nameText.setText(item.title);
        // The texture image URL travels with the name view as its tag, so code holding that view
        // can read it back with getTag.
        nameText.setTag(item.textureImage);
        descText.setText(item.label);
        surfaceView.setJewelry(item);
    }

    /** The carousel's items (layout LayoutIds.layoutItem), with a loading footer (LayoutIds.layoutDetail). */
    public class JewelryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Real items use one layout; the optional trailing footer row uses the other.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        final List<JewelryItem> items = new ArrayList<>();
        /**
         * Whether a footer row follows the items; getItemCount adds one for it.
         */
        private boolean loadingFooter;

        /** Replaces the items, or adds them after the current ones with append. */
        public void setItems(List<JewelryItem> newItems, boolean append) {
            // Replacing clears the list first, so an empty list with append false empties the
            // carousel; currentIndex is not reset.
            if (!append) items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        public void showLoadingFooter() {
            if (loadingFooter) return;
            loadingFooter = true;
            // The footer's position equals items.size(), for example 5 when there are five items,
            // so that is the slot announced as inserted or removed.
            notifyItemInserted(items.size());
        }

        public void hideLoadingFooter() {
            if (!loadingFooter) return;
            loadingFooter = false;
            notifyItemRemoved(items.size());
        }

        @Override
        public int getItemCount() {
            return items.size() + (loadingFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_ITEM ? LayoutIds.layoutItem : LayoutIds.layoutDetail;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Footer rows need no binding.
            if (getItemViewType(position) != TYPE_ITEM) return;
            JewelryItem item = items.get(position);
            SimpleDraweeView image = holder.itemView.findViewById(R.id.jewelryImage);
            // A null secondary image clears the cell's image.
            image.setImageURI(item.secondaryImage != null ? Uri.parse(item.secondaryImage) : null);
            // Only the cell at currentIndex gets the highlighted background; notifyDataSetChanged
            // in the click handler rebinds every cell so the highlight moves.
            holder.itemView.setBackgroundResource(position == currentIndex ? DrawableIds.drawableId : DrawableIds.drawableAltId);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click both centres the cell and shows its item immediately, without
                    // waiting for the carousel's selection callback.
                    jewelryRecycler.smoothScrollToCenter(position);
                    showJewelry(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
