/*
 * Binds the user_profile layout into typed view fields. inflate builds the tree from the layout
 * resource and attaches it to a parent if asked, then bind finds sixteen child views by ID. bind
 * also exposes the root RelativeLayout as rootLayout. If any lookup returns null, bind throws with
 * the resource name of that ID. Otherwise the binding holds only the view references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.dorsara.brivaro.R;
import net.dorsara.brivaro.ui.component.UserCoverView;

public final class UserProfileBinding implements ViewBinding {

    /**
     * Top-level view, returned by getRoot. bind casts the passed view to RelativeLayout, so the
     * layout root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emailTextView;

    @NonNull
    public final RelativeLayout followLayout;

    @NonNull
    public final ToggleButton followToggleButton;

    /**
     * Followers, following and insider each come as a layout, a number text view and a label text
     * view. All nine are looked up on their own, so any one of them can be the reported missing
     * ID.
     */
    @NonNull
    public final RelativeLayout followersLayout;

    @NonNull
    public final TextView followersNumberTextView;

    @NonNull
    public final TextView followersTextView;

    @NonNull
    public final RelativeLayout followingLayout;

    @NonNull
    public final TextView followingNumberTextView;

    @NonNull
    public final TextView followingTextView;

    @NonNull
    public final RelativeLayout insiderLayout;

    @NonNull
    public final TextView insiderNumberTextView;

    @NonNull
    public final TextView insiderTextView;

    @NonNull
    public final LinearLayout numberButtons;

    /**
     * Custom cover view type; the cast on assignment fails with ClassCastException if a view of
     * another type carries this ID.
     */
    @NonNull
    public final UserCoverView userCoverView;

    @NonNull
    public final LinearLayout userNameAndEmailLayout;

    /**
     * Same object as rootView, assigned by cast in bind rather than found by ID.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView usernameTextView;

    /**
     * Called only from bind once every lookup has returned non-null; arguments are stored in the
     * order passed.
     */
    private UserProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView emailTextView,
            @NonNull RelativeLayout followLayout, @NonNull ToggleButton followToggleButton,
            @NonNull RelativeLayout followersLayout, @NonNull TextView followersNumberTextView,
            @NonNull TextView followersTextView, @NonNull RelativeLayout followingLayout,
            @NonNull TextView followingNumberTextView, @NonNull TextView followingTextView,
            @NonNull RelativeLayout insiderLayout, @NonNull TextView insiderNumberTextView,
            @NonNull TextView insiderTextView, @NonNull LinearLayout numberButtons,
            @NonNull UserCoverView userCoverView, @NonNull LinearLayout userNameAndEmailLayout,
            @NonNull RelativeLayout rootLayout, @NonNull TextView usernameTextView) {
        this.rootView = rootView;
        this.emailTextView = emailTextView;
        this.followLayout = followLayout;
        this.followToggleButton = followToggleButton;
        this.followersLayout = followersLayout;
        this.followersNumberTextView = followersNumberTextView;
        this.followersTextView = followersTextView;
        this.followingLayout = followingLayout;
        this.followingNumberTextView = followingNumberTextView;
        this.followingTextView = followingTextView;
        this.insiderLayout = insiderLayout;
        this.insiderNumberTextView = insiderNumberTextView;
        this.insiderTextView = insiderTextView;
        this.numberButtons = numberButtons;
        this.userCoverView = userCoverView;
        this.userNameAndEmailLayout = userNameAndEmailLayout;
        this.rootLayout = rootLayout;
        this.usernameTextView = usernameTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent, so no layout parameters from a container and no attachment.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself. A given parent only supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.user_profile, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and reports only the first missing one. findViewById
     * searches the whole subtree, and a wrong view type under an expected ID throws
     * ClassCastException rather than the missing-ID message.
     */
    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the missing view.
        int id;
        // id is set before each lookup, so after a break it names the failed view. For example, if
        // followToggleButton is absent, the first two lookups succeed and the message names
        // followToggleButton.
        missingId: {
            id = R.id.emailTextView;
            TextView emailTextView = rootView.findViewById(id);
            if (emailTextView == null) {
                break missingId;
            }

            id = R.id.followLayout;
            RelativeLayout followLayout = rootView.findViewById(id);
            if (followLayout == null) {
                break missingId;
            }

            id = R.id.followToggleButton;
            ToggleButton followToggleButton = rootView.findViewById(id);
            if (followToggleButton == null) {
                break missingId;
            }

            id = R.id.followersLayout;
            RelativeLayout followersLayout = rootView.findViewById(id);
            if (followersLayout == null) {
                break missingId;
            }

            id = R.id.followersNumberTextView;
            TextView followersNumberTextView = rootView.findViewById(id);
            if (followersNumberTextView == null) {
                break missingId;
            }

            id = R.id.followersTextView;
            TextView followersTextView = rootView.findViewById(id);
            if (followersTextView == null) {
                break missingId;
            }

            id = R.id.followingLayout;
            RelativeLayout followingLayout = rootView.findViewById(id);
            if (followingLayout == null) {
                break missingId;
            }

            id = R.id.followingNumberTextView;
            TextView followingNumberTextView = rootView.findViewById(id);
            if (followingNumberTextView == null) {
                break missingId;
            }

            id = R.id.followingTextView;
            TextView followingTextView = rootView.findViewById(id);
            if (followingTextView == null) {
                break missingId;
            }

            id = R.id.insiderLayout;
            RelativeLayout insiderLayout = rootView.findViewById(id);
            if (insiderLayout == null) {
                break missingId;
            }

            id = R.id.insiderNumberTextView;
            TextView insiderNumberTextView = rootView.findViewById(id);
            if (insiderNumberTextView == null) {
                break missingId;
            }

            id = R.id.insiderTextView;
            TextView insiderTextView = rootView.findViewById(id);
            if (insiderTextView == null) {
                break missingId;
            }

            id = R.id.numberButtons;
            LinearLayout numberButtons = rootView.findViewById(id);
            if (numberButtons == null) {
                break missingId;
            }

            id = R.id.userCoverView;
            UserCoverView userCoverView = rootView.findViewById(id);
            if (userCoverView == null) {
                break missingId;
            }

            id = R.id.userNameAndEmailLayout;
            LinearLayout userNameAndEmailLayout = rootView.findViewById(id);
            if (userNameAndEmailLayout == null) {
                break missingId;
            }

            // The root is taken by cast, not found, so it has no ID check. A root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.usernameTextView;
            TextView usernameTextView = rootView.findViewById(id);
            if (usernameTextView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the root view is passed twice, once
            // as rootView and once as rootLayout.
            return new UserProfileBinding((RelativeLayout) rootView, emailTextView, followLayout,
                    followToggleButton, followersLayout, followersNumberTextView, followersTextView,
                    followingLayout, followingNumberTextView, followingTextView, insiderLayout,
                    insiderNumberTextView, insiderTextView, numberButtons, userCoverView,
                    userNameAndEmailLayout, rootLayout, usernameTextView);
        }
        // Turns the numeric ID into its package:id/name resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
