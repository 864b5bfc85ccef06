/*
 * Binds one item_home_device row, exposing its two ImageViews and three TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which checks the five ids one after
 * another. Each assignment to id records which view is being looked for, and bind gives up at the
 * first miss. Either all five views are bound, or a NullPointerException naming a single missing
 * id is thrown, so callers never hold a binding with a null view.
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
 * One saved remote on home, R.layout.item_home_device: icon, name, mode text and icon and
 * temperature.
 */
public final class ItemHomeDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceImageView;

    @NonNull
    public final TextView deviceNameView;

    @NonNull
    public final TextView deviceSubtitleView;

    @NonNull
    public final ImageView modeView;

    @NonNull
    public final TextView temperatureView;

    /**
     * Private; the argument order matches the field order, and bind passes the views only after
     * all five checks.
     */
    private ItemHomeDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deviceImageView, @NonNull TextView deviceNameView,
            @NonNull TextView deviceSubtitleView, @NonNull ImageView modeView,
            @NonNull TextView temperatureView) {
        this.rootView = rootView;
        this.deviceImageView = deviceImageView;
        this.deviceNameView = deviceNameView;
        this.deviceSubtitleView = deviceSubtitleView;
        this.modeView = modeView;
        this.temperatureView = temperatureView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row; the caller adds getRoot() to its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the returned view is always the layout root.
        View root = inflater.inflate(R.layout.item_home_device, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeDeviceBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the exception then names.
        int id;
        missingId: {
            // The checks run in this order: image, name, subtitle, mode, temperature. With, say,
            // the name and mode views both absent, the block breaks at the name and the message
            // names deviceNameView only.
            id = R.id.deviceImageView;
            ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
            if (deviceImageView == null) {
                break missingId;
            }

            id = R.id.deviceNameView;
            TextView deviceNameView = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameView == null) {
                break missingId;
            }

            id = R.id.deviceSubtitleView;
            TextView deviceSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (deviceSubtitleView == null) {
                break missingId;
            }

            id = R.id.modeView;
            ImageView modeView = ViewBindings.findChildViewById(rootView, id);
            if (modeView == null) {
                break missingId;
            }

            // Last check; passing it means all five views were found.
            id = R.id.temperatureView;
            TextView temperatureView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new ItemHomeDeviceBinding((LinearLayout) rootView, deviceImageView,
                    deviceNameView, deviceSubtitleView, modeView, temperatureView);
        }
        // id holds the last id assigned before the break, which is the first view in check order
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
