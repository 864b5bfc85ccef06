/*
 * Binds the fragment_policy layout's two required children, a TextView and a PalmTopBarView, to
 * final fields under a LinearLayout root. inflate builds the tree and hands it to bind, which
 * returns an instance only when both children are found and otherwise throws a
 * NullPointerException naming the missing ID.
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
import com.teldavex.kdykwnty.bcf.widget.PalmTopBarView;

public final class FragmentPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final PalmTopBarView topBar;

    private FragmentPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
            @NonNull PalmTopBarView topBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so parent may be null only
        // while attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPolicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // contentView is checked before topBar, so when both are absent the message names
        // contentView. id always holds the ID of the lookup that failed.
        missingId: {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.topBar;
            PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // both children were found.
            return new FragmentPolicyBinding((LinearLayout) rootView, contentView, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
