/*
 * Binds the main screen's bottom navigation layout. bind looks up the add-post button, the nav bar
 * container, four BottomNavView tabs and the fragment container by ID. It returns a binding only
 * if all seven are present and otherwise fails with the first missing ID. The class only offers
 * bind, so callers must inflate the layout themselves and pass its root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.BottomNavView;

public final class MainNavBinding implements ViewBinding {
    @NonNull
    public final ImageButton addPostNavButton;
    @NonNull
    public final LinearLayout bottomNavLayout;
    @NonNull
    public final BottomNavView communityNav;
    @NonNull
    public final BottomNavView homeNav;
    @NonNull
    public final FrameLayout mainFragmentContainer;
    @NonNull
    public final BottomNavView meNav;
    @NonNull
    public final BottomNavView shopNav;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Private, so the only way to get an instance is through bind, after each view has been found.
     */
    private MainNavBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton addPostNavButton, @NonNull LinearLayout bottomNavLayout, @NonNull BottomNavView communityNav, @NonNull BottomNavView homeNav, @NonNull FrameLayout mainFragmentContainer, @NonNull BottomNavView meNav, @NonNull BottomNavView shopNav) {
        this.rootLayout = rootLayout;
        this.addPostNavButton = addPostNavButton;
        this.bottomNavLayout = bottomNavLayout;
        this.communityNav = communityNav;
        this.homeNav = homeNav;
        this.mainFragmentContainer = mainFragmentContainer;
        this.meNav = meNav;
        this.shopNav = shopNav;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MainNavBinding bind(@NonNull View rootView) {
        // Field names differ from the layout IDs. For example, addPostNavButton comes from
        // R.id.addPostNavImageButton and bottomNavLayout from R.id.bottomNavView, which matters
        // when renaming views in either place.
        int id = R.id.addPostNavImageButton;
        ImageButton addPostNavButton = rootView.findViewById(R.id.addPostNavImageButton);
        if (addPostNavButton != null) {
            id = R.id.bottomNavView;
            // The view with ID bottomNavView is read as a LinearLayout, not a BottomNavView.
            // Changing its type in the layout needs this lookup changed to match, or the
            // assignment throws ClassCastException.
            LinearLayout bottomNavLayout = rootView.findViewById(R.id.bottomNavView);
            if (bottomNavLayout != null) {
                id = R.id.communityNavView;
                BottomNavView communityNav = rootView.findViewById(R.id.communityNavView);
                if (communityNav != null) {
                    id = R.id.homeNavView;
                    BottomNavView homeNav = rootView.findViewById(R.id.homeNavView);
                    if (homeNav != null) {
                        id = R.id.mainFragmentContainer;
                        FrameLayout mainFragmentContainer = rootView.findViewById(R.id.mainFragmentContainer);
                        if (mainFragmentContainer != null) {
                            id = R.id.meNavView;
                            BottomNavView meNav = rootView.findViewById(R.id.meNavView);
                            if (meNav != null) {
                                id = R.id.shopNavView;
                                BottomNavView shopNav = rootView.findViewById(R.id.shopNavView);
                                if (shopNav != null) {
                                    // The root cast requires the layout's top view to be a
                                    // ConstraintLayout.
                                    return new MainNavBinding((ConstraintLayout) rootView, addPostNavButton, bottomNavLayout, communityNav, homeNav, mainFragmentContainer, meNav, shopNav);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried, so the message names the first view that was not found,
        // turned into its resource name by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
