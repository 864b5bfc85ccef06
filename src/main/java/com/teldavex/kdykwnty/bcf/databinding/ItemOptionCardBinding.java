/*
 * Binds one item_option_card view, an ImageView and a TextView under a LinearLayout root. inflate
 * creates the view and passes it to bind, which finds iconView and then titleView. bind builds the
 * binding, or throws a NullPointerException naming the first of them that is absent.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;

/**
 * One option card of R.layout.item_option_card: an icon over a title.
 */
public final class ItemOptionCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * Only bind constructs this, once both child views were found non-null.
     */
    private ItemOptionCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the returned view is always the layout root.
        View root = inflater.inflate(R.layout.item_option_card, parent, false);
        // true here requires a parent; with a null one, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionCardBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.iconView;
            // iconView is looked up first, so a card missing both views reports iconView.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.titleView;
            // id now names titleView, so a miss here is reported under titleView.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Casting the root assumes a LinearLayout; another root type throws
            // ClassCastException.
            return new ItemOptionCardBinding((LinearLayout) rootView, iconView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
