/*
 * Binds the recommended brand card layout, whose root is itself a CardView. inflate builds the
 * layout and delegates to bind. bind finds the description text, the image and the name text under
 * the root, and fails with the first ID it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.dorsara.brivaro.R;

public final class RecommendedBrandBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final ShapeableImageView itemImageView;
    @NonNull
    public final TextView nameTextView;
    @NonNull
    private final CardView rootCard;

    private RecommendedBrandBinding(@NonNull CardView rootCard, @NonNull CardView cardView, @NonNull TextView descriptionTextView, @NonNull ShapeableImageView itemImageView, @NonNull TextView nameTextView) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.descriptionTextView = descriptionTextView;
        this.itemImageView = itemImageView;
        this.nameTextView = nameTextView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static RecommendedBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommended_brand, parent, false);
        // parent must be non-null here despite its Nullable mark, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendedBrandBinding bind(@NonNull View rootView) {
        // The root doubles as the cardView field, so cardView and getRoot return the same object.
        // This cast runs before any lookup and throws ClassCastException if the root is not a
        // CardView.
        CardView cardView = (CardView) rootView;
        int id = R.id.recommendedBrandDescriptionTextView;
        TextView descriptionTextView = rootView.findViewById(R.id.recommendedBrandDescriptionTextView);
        if (descriptionTextView != null) {
            id = R.id.recommendedBrandItemImageView;
            ShapeableImageView itemImageView = rootView.findViewById(R.id.recommendedBrandItemImageView);
            if (itemImageView != null) {
                id = R.id.recommendedBrandNameTextView;
                TextView nameTextView = rootView.findViewById(R.id.recommendedBrandNameTextView);
                if (nameTextView != null) {
                    // Reached only when all three children were found.
                    return new RecommendedBrandBinding((CardView) rootView, cardView, descriptionTextView, itemImageView, nameTextView);
                }
            }
        }
        // For example, if only the image is absent, id is R.id.recommendedBrandItemImageView at
        // this point, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
