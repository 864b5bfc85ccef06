/*
 * Binds the fragment_room_picker layout, whose root is a ConstraintLayout, to seven required child
 * views exposed as final fields. Instances come from inflate, which builds the tree from
 * R.layout.fragment_room_picker and then calls bind, or from bind applied to a tree inflated
 * elsewhere. bind checks each child in a fixed order and throws on the first one missing, so a
 * returned binding never holds a null view.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;
import com.teldavex.kdykwnty.bcf.widget.PalmTopBarView;

public final class FragmentRoomPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout, distinct from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout calView;

    @NonNull
    public final FrameLayout palmBottomBannerAd;

    @NonNull
    public final ImageView roomHero;

    @NonNull
    public final RecyclerView roomRecyclerView;

    @NonNull
    public final TextView roomSubtitle;

    @NonNull
    public final TextView roomTitle;

    @NonNull
    public final PalmTopBarView topBar;

    private FragmentRoomPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout calView, @NonNull FrameLayout palmBottomBannerAd,
            @NonNull ImageView roomHero, @NonNull RecyclerView roomRecyclerView,
            @NonNull TextView roomSubtitle, @NonNull TextView roomTitle,
            @NonNull PalmTopBarView topBar) {
        this.rootView = rootView;
        this.calView = calView;
        this.palmBottomBannerAd = palmBottomBannerAd;
        this.roomHero = roomHero;
        this.roomRecyclerView = roomRecyclerView;
        this.roomSubtitle = roomSubtitle;
        this.roomTitle = roomTitle;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoomPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The root is returned detached, and its XML
        // layout parameters are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoomPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent is used only for layout parameters. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_room_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoomPickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If roomHero were absent, the first two lookups would succeed, the break would leave id
        // at R.id.roomHero, and the four later views would never be searched.
        missingId: {
            id = R.id.calView;
            ConstraintLayout calView = ViewBindings.findChildViewById(rootView, id);
            if (calView == null) {
                break missingId;
            }

            id = R.id.palmBottomBannerAd;
            FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (palmBottomBannerAd == null) {
                break missingId;
            }

            id = R.id.roomHero;
            ImageView roomHero = ViewBindings.findChildViewById(rootView, id);
            if (roomHero == null) {
                break missingId;
            }

            id = R.id.roomRecyclerView;
            RecyclerView roomRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (roomRecyclerView == null) {
                break missingId;
            }

            id = R.id.roomSubtitle;
            TextView roomSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (roomSubtitle == null) {
                break missingId;
            }

            id = R.id.roomTitle;
            TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
            if (roomTitle == null) {
                break missingId;
            }

            id = R.id.topBar;
            PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // All seven lookups passed. The root cast throws ClassCastException if the layout's
            // root is not a ConstraintLayout.
            return new FragmentRoomPickerBinding((ConstraintLayout) rootView, calView,
                    palmBottomBannerAd, roomHero, roomRecyclerView, roomSubtitle, roomTitle,
                    topBar);
        }
        // Converts the failed numeric ID into its resource name, so the exception message shows
        // the layout's ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
