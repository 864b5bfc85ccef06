/*
 * Binds the fragment_search_device layout to ten required child views under a ConstraintLayout
 * root. inflate builds the tree from R.layout.fragment_search_device and passes it to bind; bind
 * may also be called on a tree inflated elsewhere. Each child is looked up in a fixed order, and
 * the first one missing aborts with a NullPointerException naming its ID, so every public field of
 * a returned binding is a non-null, final reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;
import com.teldavex.kdykwnty.bcf.widget.PalmTopBarView;

public final class FragmentSearchDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView deviceImageView;

    /**
     * Field names are camel case forms of the layout IDs, so this field comes from
     * iv_search_top_bg. An error message shows the underscored ID, not this name.
     */
    @NonNull
    public final ImageView ivSearchTopBg;

    @NonNull
    public final LinearLayout llContentLayout;

    @NonNull
    public final FrameLayout palmBottomBannerAd;

    /**
     * Typed as TextView, so the layout's view under searchButton must be a TextView or a subclass,
     * and callers get only TextView methods through this field.
     */
    @NonNull
    public final TextView searchButton;

    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final PalmTopBarView topBar;

    @NonNull
    public final TextView tvSearchText;

    @NonNull
    public final TextView tvSearchTips;

    /**
     * Only bind calls this, after checking every argument, so the fields need no null checks of
     * their own.
     */
    private FragmentSearchDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView deviceImageView,
            @NonNull ImageView ivSearchTopBg, @NonNull LinearLayout llContentLayout,
            @NonNull FrameLayout palmBottomBannerAd, @NonNull TextView searchButton,
            @NonNull RecyclerView searchRecyclerView, @NonNull PalmTopBarView topBar,
            @NonNull TextView tvSearchText, @NonNull TextView tvSearchTips) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deviceImageView = deviceImageView;
        this.ivSearchTopBg = ivSearchTopBg;
        this.llContentLayout = llContentLayout;
        this.palmBottomBannerAd = palmBottomBannerAd;
        this.searchButton = searchButton;
        this.searchRecyclerView = searchRecyclerView;
        this.topBar = topBar;
        this.tvSearchText = tvSearchText;
        this.tvSearchTips = tvSearchTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. If attachToParent is true, parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_search_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so the break leaves it on the failing one. For example, a
        // layout lacking tv_search_tips passes the first nine lookups and reports
        // R.id.tv_search_tips.
        missingId: {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.deviceImageView;
            ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageView == null) {
                break missingId;
            }

            id = R.id.iv_search_top_bg;
            ImageView ivSearchTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchTopBg == null) {
                break missingId;
            }

            id = R.id.ll_contentLayout;
            LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llContentLayout == null) {
                break missingId;
            }

            id = R.id.palmBottomBannerAd;
            FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (palmBottomBannerAd == null) {
                break missingId;
            }

            id = R.id.searchButton;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchRecyclerView;
            RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_search_text;
            TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchText == null) {
                break missingId;
            }

            id = R.id.tv_search_tips;
            TextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTips == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast throws ClassCastException
            // unless the root is a ConstraintLayout.
            return new FragmentSearchDeviceBinding((ConstraintLayout) rootView, contentLayout,
                    deviceImageView, ivSearchTopBg, llContentLayout, palmBottomBannerAd,
                    searchButton, searchRecyclerView, topBar, tvSearchText, tvSearchTips);
        }
        // Yields the entry name as written in the layout, for instance ending in
        // id/tv_search_tips, not the camel case field name tvSearchTips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
