/*
 * Binds one item_brand row: a LinearLayout root with the brandNameView and connectButton
 * TextViews. inflate hands the new row to bind, which checks the two ids in a fixed order. bind
 * builds the binding only when both views are present, and it can also be called directly on a
 * view inflated elsewhere.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;

/**
 * One brand row of R.layout.item_brand: the brand name and its connect button.
 */
public final class ItemBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView brandNameView;

    @NonNull
    public final TextView connectButton;

    /**
     * Private; bind supplies all three views after its checks.
     */
    private ItemBrandBinding(@NonNull LinearLayout rootView, @NonNull TextView brandNameView,
            @NonNull TextView connectButton) {
        this.rootView = rootView;
        this.brandNameView = brandNameView;
        this.connectButton = connectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the row is not added anywhere yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the returned view is always the layout root.
        View root = inflater.inflate(R.layout.item_brand, parent, false);
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the exception then names.
        int id;
        missingId: {
            // Checked first: if both ids are absent, the exception names brandNameView, not
            // connectButton.
            id = R.id.brandNameView;
            TextView brandNameView = ViewBindings.findChildViewById(rootView, id);
            if (brandNameView == null) {
                break missingId;
            }

            id = R.id.connectButton;
            // Reached only after brandNameView was found; id was overwritten, so a miss here is
            // reported under connectButton.
            TextView connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemBrandBinding((LinearLayout) rootView, brandNameView, connectButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
