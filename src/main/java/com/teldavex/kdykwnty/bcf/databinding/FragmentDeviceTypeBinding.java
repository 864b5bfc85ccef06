/*
 * Binds the fragment_device_type layout to typed references for a top bar, an image, title and
 * subtitle texts, a list and a banner container. inflate builds the tree detached and may add it
 * to a parent before binding. bind looks up seven children beneath the root, uses the root itself
 * for deviceTypeTopContent, and hands everything to the private constructor. The first missing
 * child ends bind with a NullPointerException naming its id.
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

public final class FragmentDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calView;

  @NonNull
  public final ImageView deviceTypeHero;

  @NonNull
  public final RecyclerView deviceTypeRecyclerView;

  @NonNull
  public final TextView deviceTypeSubtitle;

  @NonNull
  public final TextView deviceTypeTitle;

  /**
   * Refers to the same object as rootView, so getRoot() and this field return one view, and
   * changes made through either show in both.
   */
  @NonNull
  public final ConstraintLayout deviceTypeTopContent;

  @NonNull
  public final FrameLayout palmBottomBannerAd;

  @NonNull
  public final PalmTopBarView topBar;

  private FragmentDeviceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calView, @NonNull ImageView deviceTypeHero,
      @NonNull RecyclerView deviceTypeRecyclerView, @NonNull TextView deviceTypeSubtitle,
      @NonNull TextView deviceTypeTitle, @NonNull ConstraintLayout deviceTypeTopContent,
      @NonNull FrameLayout palmBottomBannerAd, @NonNull PalmTopBarView topBar) {
    this.rootView = rootView;
    this.calView = calView;
    this.deviceTypeHero = deviceTypeHero;
    this.deviceTypeRecyclerView = deviceTypeRecyclerView;
    this.deviceTypeSubtitle = deviceTypeSubtitle;
    this.deviceTypeTitle = deviceTypeTitle;
    this.deviceTypeTopContent = deviceTypeTopContent;
    this.palmBottomBannerAd = palmBottomBannerAd;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so LayoutInflater returns the inflated root rather than
    // the parent, which bind needs. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.calView;
      ConstraintLayout calView = ViewBindings.findChildViewById(rootView, id);
      if (calView == null) {
        break missingId;
      }

      id = R.id.deviceTypeHero;
      ImageView deviceTypeHero = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeHero == null) {
        break missingId;
      }

      id = R.id.deviceTypeRecyclerView;
      RecyclerView deviceTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.deviceTypeSubtitle;
      TextView deviceTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.deviceTypeTitle;
      TextView deviceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTitle == null) {
        break missingId;
      }

      // No lookup happens for this field, so it can never send bind to the error path. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout deviceTypeTopContent = (ConstraintLayout) rootView;

      id = R.id.palmBottomBannerAd;
      FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (palmBottomBannerAd == null) {
        break missingId;
      }

      id = R.id.topBar;
      PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root appears twice among the arguments, once as rootView and once as
      // deviceTypeTopContent.
      return new FragmentDeviceTypeBinding((ConstraintLayout) rootView, calView, deviceTypeHero,
          deviceTypeRecyclerView, deviceTypeSubtitle, deviceTypeTitle, deviceTypeTopContent,
          palmBottomBannerAd, topBar);
    }
    // For example, a layout lacking deviceTypeRecyclerView breaks with id set to
    // R.id.deviceTypeRecyclerView, so the message names it even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
