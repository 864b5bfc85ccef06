/*
 * Binds the views of the fragment_home layout to typed fields so callers reach them without
 * repeated lookups. An instance comes from inflate, which builds the tree from
 * R.layout.fragment_home and hands it to bind, or from bind applied to a tree inflated elsewhere.
 * bind looks up every required child by ID and throws on the first one missing, so each public
 * field of a returned binding is a non-null, final reference.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView addRemoteButton;

    @NonNull
    public final LinearLayout deviceContainer;

    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final ImageView emptyAddButton;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout homeTopContent;

    @NonNull
    public final FrameLayout palmBottomBannerAd;

    @NonNull
    public final FrameLayout palmFeedAd;

    @NonNull
    public final ImageView settingsView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind is the only way to build an instance; it stores views that bind has
     * already checked for null and does not check them again.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView addRemoteButton,
            @NonNull LinearLayout deviceContainer, @NonNull RecyclerView deviceRecyclerView,
            @NonNull ImageView emptyAddButton, @NonNull LinearLayout emptyLayout,
            @NonNull LinearLayout homeTopContent, @NonNull FrameLayout palmBottomBannerAd,
            @NonNull FrameLayout palmFeedAd, @NonNull ImageView settingsView,
            @NonNull TextView titleView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addRemoteButton = addRemoteButton;
        this.deviceContainer = deviceContainer;
        this.deviceRecyclerView = deviceRecyclerView;
        this.emptyAddButton = emptyAddButton;
        this.emptyLayout = emptyLayout;
        this.homeTopContent = homeTopContent;
        this.palmBottomBannerAd = palmBottomBannerAd;
        this.palmFeedAd = palmFeedAd;
        this.settingsView = settingsView;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached and its layout
        // parameters from the XML are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when attachToParent is true. Passing parent
        // still lets it build layout parameters for that container, and the next step attaches the
        // root with addView. parent must be non-null whenever attachToParent is true, because it
        // is dereferenced there.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before the lookup, so a break out of this block leaves id
        // naming the first missing view in this order. For example, if deviceContainer is absent,
        // addRemoteButton is found, id holds R.id.deviceContainer, and the remaining nine lookups
        // are skipped.
        missingId: {
            id = R.id.addRemoteButton;
            // The view found under this ID must be an ImageView or a subclass; otherwise this
            // assignment throws ClassCastException.
            ImageView addRemoteButton = ViewBindings.findChildViewById(rootView, id);
            if (addRemoteButton == null) {
                break missingId;
            }

            id = R.id.deviceContainer;
            LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (deviceContainer == null) {
                break missingId;
            }

            id = R.id.deviceRecyclerView;
            RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyAddButton;
            ImageView emptyAddButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyAddButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.homeTopContent;
            LinearLayout homeTopContent = ViewBindings.findChildViewById(rootView, id);
            if (homeTopContent == null) {
                break missingId;
            }

            id = R.id.palmBottomBannerAd;
            FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (palmBottomBannerAd == null) {
                break missingId;
            }

            id = R.id.palmFeedAd;
            FrameLayout palmFeedAd = ViewBindings.findChildViewById(rootView, id);
            if (palmFeedAd == null) {
                break missingId;
            }

            id = R.id.settingsView;
            ImageView settingsView = ViewBindings.findChildViewById(rootView, id);
            if (settingsView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast throws ClassCastException
            // if the layout's root is not a FrameLayout.
            return new FragmentHomeBinding((FrameLayout) rootView, addRemoteButton, deviceContainer,
                    deviceRecyclerView, emptyAddButton, emptyLayout, homeTopContent,
                    palmBottomBannerAd, palmFeedAd, settingsView, titleView, tvTitle);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
        // message names the layout ID, for example one ending in id/deviceContainer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind declare nothing, and a layout
        // missing a required view fails at the moment it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
