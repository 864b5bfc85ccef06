/*
 * Binds the fragment_air_conditioner_remote layout to typed references for its buttons,
 * temperature texts, tag texts, scroll view and banner container. inflate creates the tree
 * detached and can add it to a parent, then bind looks up twenty-four required children in a fixed
 * order. bind passes them, with the root, to the private constructor. A binding exists only once
 * every lookup has succeeded, so each public field refers to a view found at bind time. The first
 * child that cannot be found ends bind with a NullPointerException naming its resource, and the
 * ids after it are not checked.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;

public final class FragmentAirConditionerRemoteBinding implements ViewBinding {
  /**
   * Holds the layout's own root view, returned by getRoot. The other fields hold views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView coolingButton;

  @NonNull
  public final ImageView dehumidifyButton;

  @NonNull
  public final LinearLayout guideView;

  @NonNull
  public final ImageView heatingButton;

  /**
   * These two fields are the camel-case forms of the ids iv_remote_temp_down and iv_remote_temp_up
   * looked up in bind. Every other field has the same spelling as its id.
   */
  @NonNull
  public final ImageView ivRemoteTempDown;

  @NonNull
  public final ImageView ivRemoteTempUp;

  @NonNull
  public final LinearLayout leftButtonsColumn;

  @NonNull
  public final TextView modeChipView;

  @NonNull
  public final FrameLayout palmBottomBannerAd;

  @NonNull
  public final ImageView powerButton;

  @NonNull
  public final TextView removeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tagHeatView;

  @NonNull
  public final TextView tagSwingView;

  @NonNull
  public final TextView tagWindSpeedView;

  @NonNull
  public final TextView temperatureUnitView;

  @NonNull
  public final TextView temperatureView;

  @NonNull
  public final ImageView timingButton;

  @NonNull
  public final TextView titleView;

  /**
   * A ConstraintLayout found beneath the root, so it is a different object from rootView even
   * though both have the same class.
   */
  @NonNull
  public final ConstraintLayout topBarContainer;

  @NonNull
  public final ImageView windDirectionButton;

  @NonNull
  public final ImageView windSpeedButton;

  private FragmentAirConditionerRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull ImageView coolingButton,
      @NonNull ImageView dehumidifyButton, @NonNull LinearLayout guideView,
      @NonNull ImageView heatingButton, @NonNull ImageView ivRemoteTempDown,
      @NonNull ImageView ivRemoteTempUp, @NonNull LinearLayout leftButtonsColumn,
      @NonNull TextView modeChipView, @NonNull FrameLayout palmBottomBannerAd,
      @NonNull ImageView powerButton, @NonNull TextView removeView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tagContainer,
      @NonNull TextView tagHeatView, @NonNull TextView tagSwingView,
      @NonNull TextView tagWindSpeedView, @NonNull TextView temperatureUnitView,
      @NonNull TextView temperatureView, @NonNull ImageView timingButton,
      @NonNull TextView titleView, @NonNull ConstraintLayout topBarContainer,
      @NonNull ImageView windDirectionButton, @NonNull ImageView windSpeedButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.coolingButton = coolingButton;
    this.dehumidifyButton = dehumidifyButton;
    this.guideView = guideView;
    this.heatingButton = heatingButton;
    this.ivRemoteTempDown = ivRemoteTempDown;
    this.ivRemoteTempUp = ivRemoteTempUp;
    this.leftButtonsColumn = leftButtonsColumn;
    this.modeChipView = modeChipView;
    this.palmBottomBannerAd = palmBottomBannerAd;
    this.powerButton = powerButton;
    this.removeView = removeView;
    this.scrollView = scrollView;
    this.tagContainer = tagContainer;
    this.tagHeatView = tagHeatView;
    this.tagSwingView = tagSwingView;
    this.tagWindSpeedView = tagWindSpeedView;
    this.temperatureUnitView = temperatureUnitView;
    this.temperatureView = temperatureView;
    this.timingButton = timingButton;
    this.titleView = titleView;
    this.topBarContainer = topBarContainer;
    this.windDirectionButton = windDirectionButton;
    this.windSpeedButton = windSpeedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirConditionerRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirConditionerRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so that LayoutInflater returns the inflated root
    // rather than the parent. The root is attached by hand below. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_air_conditioner_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout's own root, whether or not it was added to a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAirConditionerRemoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block sends every failed lookup to the single error path below with id already
    // set. Control cannot fall off the end of the block because its last statement returns.
    missingId: {
      id = R.id.backView;
      // findChildViewById searches the views under rootView and returns null when none has the id
      // or when the root is not a ViewGroup.
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.coolingButton;
      ImageView coolingButton = ViewBindings.findChildViewById(rootView, id);
      if (coolingButton == null) {
        break missingId;
      }

      id = R.id.dehumidifyButton;
      ImageView dehumidifyButton = ViewBindings.findChildViewById(rootView, id);
      if (dehumidifyButton == null) {
        break missingId;
      }

      id = R.id.guideView;
      LinearLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.heatingButton;
      ImageView heatingButton = ViewBindings.findChildViewById(rootView, id);
      if (heatingButton == null) {
        break missingId;
      }

      id = R.id.iv_remote_temp_down;
      ImageView ivRemoteTempDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteTempDown == null) {
        break missingId;
      }

      id = R.id.iv_remote_temp_up;
      ImageView ivRemoteTempUp = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteTempUp == null) {
        break missingId;
      }

      id = R.id.leftButtonsColumn;
      LinearLayout leftButtonsColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonsColumn == null) {
        break missingId;
      }

      id = R.id.modeChipView;
      TextView modeChipView = ViewBindings.findChildViewById(rootView, id);
      if (modeChipView == null) {
        break missingId;
      }

      id = R.id.palmBottomBannerAd;
      FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (palmBottomBannerAd == null) {
        break missingId;
      }

      id = R.id.powerButton;
      ImageView powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.removeView;
      TextView removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tagHeatView;
      TextView tagHeatView = ViewBindings.findChildViewById(rootView, id);
      if (tagHeatView == null) {
        break missingId;
      }

      id = R.id.tagSwingView;
      TextView tagSwingView = ViewBindings.findChildViewById(rootView, id);
      if (tagSwingView == null) {
        break missingId;
      }

      id = R.id.tagWindSpeedView;
      TextView tagWindSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (tagWindSpeedView == null) {
        break missingId;
      }

      id = R.id.temperatureUnitView;
      TextView temperatureUnitView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitView == null) {
        break missingId;
      }

      id = R.id.temperatureView;
      TextView temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      id = R.id.timingButton;
      ImageView timingButton = ViewBindings.findChildViewById(rootView, id);
      if (timingButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      ConstraintLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.windDirectionButton;
      ImageView windDirectionButton = ViewBindings.findChildViewById(rootView, id);
      if (windDirectionButton == null) {
        break missingId;
      }

      id = R.id.windSpeedButton;
      ImageView windSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. Lookups
      // and arguments both follow alphabetical id order, so if powerButton and titleView are both
      // missing, the message names powerButton only.
      return new FragmentAirConditionerRemoteBinding((ConstraintLayout) rootView, backView,
          coolingButton, dehumidifyButton, guideView, heatingButton, ivRemoteTempDown,
          ivRemoteTempUp, leftButtonsColumn, modeChipView, palmBottomBannerAd, powerButton,
          removeView, scrollView, tagContainer, tagHeatView, tagSwingView, tagWindSpeedView,
          temperatureUnitView, temperatureView, timingButton, titleView, topBarContainer,
          windDirectionButton, windSpeedButton);
    }
    // getResourceName turns the int id back into package:id/entry form. If these Resources do not
    // know the id, it throws Resources.NotFoundException before the NullPointerException is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
