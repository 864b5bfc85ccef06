/*
 * Binds the fragment_settings layout, rooted in a ScrollView, to thirteen required child views
 * held in final public fields. inflate creates the tree from R.layout.fragment_settings and
 * delegates to bind, which can also wrap a tree inflated elsewhere. bind resolves the children one
 * by one in a fixed order and throws a NullPointerException naming the first missing ID, so a
 * returned binding holds no null view.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;
import com.teldavex.kdykwnty.bcf.widget.PalmTopBarView;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Private and reached through getRoot. It is typed ScrollView because bind casts the view it
     * receives to that class.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout aboutRow;

    @NonNull
    public final LinearLayout contactServiceRow;

    /**
     * Declared as plain View, so any view class under this ID is accepted without a cast failure;
     * bind checks only that it is present.
     */
    @NonNull
    public final View exportDiagnosticDivider;

    @NonNull
    public final LinearLayout exportDiagnosticRow;

    @NonNull
    public final FrameLayout palmBottomBannerAd;

    @NonNull
    public final FrameLayout palmFeedAd;

    @NonNull
    public final LinearLayout privacyRow;

    /**
     * Typed as ImageView, so the layout view under soundSwitch must be an ImageView or a subclass.
     * The binding keeps only the reference, with no on or off state of its own.
     */
    @NonNull
    public final ImageView soundSwitch;

    @NonNull
    public final PalmTopBarView topBar;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final LinearLayout userAgreementRow;

    @NonNull
    public final ImageView vibrationSwitch;

    /**
     * Stores the fourteen references in order. bind is its only caller and has already rejected
     * nulls.
     */
    private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout aboutRow,
            @NonNull LinearLayout contactServiceRow, @NonNull View exportDiagnosticDivider,
            @NonNull LinearLayout exportDiagnosticRow, @NonNull FrameLayout palmBottomBannerAd,
            @NonNull FrameLayout palmFeedAd, @NonNull LinearLayout privacyRow,
            @NonNull ImageView soundSwitch, @NonNull PalmTopBarView topBar,
            @NonNull TextView tvUserId, @NonNull TextView tvUserName,
            @NonNull LinearLayout userAgreementRow, @NonNull ImageView vibrationSwitch) {
        this.rootView = rootView;
        this.aboutRow = aboutRow;
        this.contactServiceRow = contactServiceRow;
        this.exportDiagnosticDivider = exportDiagnosticDivider;
        this.exportDiagnosticRow = exportDiagnosticRow;
        this.palmBottomBannerAd = palmBottomBannerAd;
        this.palmFeedAd = palmFeedAd;
        this.privacyRow = privacyRow;
        this.soundSwitch = soundSwitch;
        this.topBar = topBar;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.userAgreementRow = userAgreementRow;
        this.vibrationSwitch = vibrationSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false, which leaves the root
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Worked case: if privacyRow is missing, the six lookups before it succeed, the break
        // leaves id at R.id.privacyRow, and the six views after it are never searched.
        missingId: {
            id = R.id.aboutRow;
            LinearLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.contactServiceRow;
            LinearLayout contactServiceRow = ViewBindings.findChildViewById(rootView, id);
            if (contactServiceRow == null) {
                break missingId;
            }

            id = R.id.exportDiagnosticDivider;
            View exportDiagnosticDivider = ViewBindings.findChildViewById(rootView, id);
            if (exportDiagnosticDivider == null) {
                break missingId;
            }

            id = R.id.exportDiagnosticRow;
            LinearLayout exportDiagnosticRow = ViewBindings.findChildViewById(rootView, id);
            if (exportDiagnosticRow == null) {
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

            id = R.id.privacyRow;
            LinearLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = R.id.soundSwitch;
            ImageView soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = R.id.topBar;
            PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.userAgreementRow;
            LinearLayout userAgreementRow = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementRow == null) {
                break missingId;
            }

            id = R.id.vibrationSwitch;
            ImageView vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSwitch == null) {
                break missingId;
            }

            // Reached only when all thirteen children were found. The cast fails with
            // ClassCastException if the root is not a ScrollView.
            return new FragmentSettingsBinding((ScrollView) rootView, aboutRow, contactServiceRow,
                    exportDiagnosticDivider, exportDiagnosticRow, palmBottomBannerAd, palmFeedAd,
                    privacyRow, soundSwitch, topBar, tvUserId, tvUserName, userAgreementRow,
                    vibrationSwitch);
        }
        // The numeric ID becomes a package:id/entry name, so the message shows the layout's ID,
        // for example one ending in id/tv_user_id when that TextView is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so inflate and bind declare nothing, and the failure surfaces at
        // the call that binds the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
