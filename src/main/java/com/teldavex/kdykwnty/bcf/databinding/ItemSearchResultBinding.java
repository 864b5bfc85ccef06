/*
 * Binds one item_search_result row: a LinearLayout root with connectButton and resultLabelView
 * TextViews. Each inflate ends in bind, which looks the two ids up in order and returns a binding
 * only if both exist. Otherwise a NullPointerException names the first absent one.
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
 * One candidate row of R.layout.item_search_result: the code set label and its connect button.
 */
public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView connectButton;

    @NonNull
    public final TextView resultLabelView;

    /**
     * Private; bind passes connectButton before resultLabelView, matching this parameter order.
     */
    private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView connectButton,
            @NonNull TextView resultLabelView) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.resultLabelView = resultLabelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the returned view is always the layout root.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which the exception then names.
        int id;
        missingId: {
            // connectButton is checked first here, so a row missing both views names connectButton
            // in the message.
            id = R.id.connectButton;
            TextView connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.resultLabelView;
            // Reached only when connectButton exists; a miss now is reported as resultLabelView.
            TextView resultLabelView = ViewBindings.findChildViewById(rootView, id);
            if (resultLabelView == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws ClassCastException on this cast.
            return new ItemSearchResultBinding((LinearLayout) rootView, connectButton,
                    resultLabelView);
        }
        // Builds the message from the id that failed, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
