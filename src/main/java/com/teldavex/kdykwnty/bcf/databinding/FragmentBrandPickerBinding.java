/*
 * Binds the fragment_brand_picker layout to typed references for an image, two texts, a search
 * field, a chip row inside a horizontal scroller, a list, a top bar and a banner container.
 * inflate creates the view tree, and bind resolves ten required children beneath the root in
 * alphabetical id order. The private constructor then stores them with the root. Any missing child
 * stops bind with a NullPointerException naming the first such id, so a binding never holds a null
 * field.
 */
package com.teldavex.kdykwnty.bcf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldavex.kdykwnty.bcf.R;
import com.teldavex.kdykwnty.bcf.widget.PalmTopBarView;

public final class FragmentBrandPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandHero;

  @NonNull
  public final RecyclerView brandRecyclerView;

  @NonNull
  public final TextView brandSubtitle;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final ConstraintLayout calView;

  @NonNull
  public final LinearLayout chipGroup;

  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final FrameLayout palmBottomBannerAd;

  /**
   * The view with this id must be an AppCompatEditText or a subclass. Otherwise the assignment in
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * bind only needs a view of this class with id topBar somewhere under the root.
   */
  @NonNull
  public final PalmTopBarView topBar;

  private FragmentBrandPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandHero, @NonNull RecyclerView brandRecyclerView,
      @NonNull TextView brandSubtitle, @NonNull TextView brandTitle,
      @NonNull ConstraintLayout calView, @NonNull LinearLayout chipGroup,
      @NonNull HorizontalScrollView chipScrollView, @NonNull FrameLayout palmBottomBannerAd,
      @NonNull AppCompatEditText searchEditText, @NonNull PalmTopBarView topBar) {
    this.rootView = rootView;
    this.brandHero = brandHero;
    this.brandRecyclerView = brandRecyclerView;
    this.brandSubtitle = brandSubtitle;
    this.brandTitle = brandTitle;
    this.calView = calView;
    this.chipGroup = chipGroup;
    this.chipScrollView = chipScrollView;
    this.palmBottomBannerAd = palmBottomBannerAd;
    this.searchEditText = searchEditText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so LayoutInflater returns the inflated root, not the
    // parent. The parent still supplies layout params, and a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_brand_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.brandHero;
      ImageView brandHero = ViewBindings.findChildViewById(rootView, id);
      if (brandHero == null) {
        break missingId;
      }

      id = R.id.brandRecyclerView;
      RecyclerView brandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandRecyclerView == null) {
        break missingId;
      }

      id = R.id.brandSubtitle;
      TextView brandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (brandSubtitle == null) {
        break missingId;
      }

      id = R.id.brandTitle;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.calView;
      ConstraintLayout calView = ViewBindings.findChildViewById(rootView, id);
      if (calView == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      LinearLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.palmBottomBannerAd;
      FrameLayout palmBottomBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (palmBottomBannerAd == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.topBar;
      PalmTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Any other root class fails here with
      // ClassCastException, after all ten lookups have already passed.
      return new FragmentBrandPickerBinding((ConstraintLayout) rootView, brandHero, brandRecyclerView,
          brandSubtitle, brandTitle, calView, chipGroup, chipScrollView, palmBottomBannerAd,
          searchEditText, topBar);
    }
    // If searchEditText is absent, id is R.id.searchEditText at the break, so the message names
    // that entry. The views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
