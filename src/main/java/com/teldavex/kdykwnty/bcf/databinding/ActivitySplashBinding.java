/*
 * Binds the activity_splash layout: a FrameLayout root and the LinearLayout splashTopContent found
 * under it. Either inflate overload ends in bind. bind looks the child up, casts the root and
 * builds the binding, or throws naming the absent id, so there is never a partial binding.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;

/**
 * Views of R.layout.activity_splash. splashTopContent takes the status-bar inset.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout splashTopContent;

    /**
     * Only bind calls this, and only once splashTopContent was found.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout splashTopContent) {
        this.rootView = rootView;
        this.splashTopContent = splashTopContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the caller places getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the returned view is always the layout root.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // Passing true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the exception then names.
        int id;
        missingId: {
            id = R.id.splashTopContent;
            // Null when no view with this id is under rootView, which sends control to the
            // exception below.
            LinearLayout splashTopContent = ViewBindings.findChildViewById(rootView, id);
            if (splashTopContent == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException, even
            // though the child was found.
            return new ActivitySplashBinding((FrameLayout) rootView, splashTopContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
