/*
 * Gives typed access to the views of the fragment_root_k_chart layout, built by bind either
 * directly or after one of the inflate overloads. bind requires thirteen ids below the root and
 * throws a NullPointerException naming the first one not found. The guideline is the single
 * exception: it is looked up without touching the failure path, so its field may be null and every
 * caller must check it before use.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRootKChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkPriceDetailTextView;

  @NonNull
  public final ToggleButton checkPriceDetailToggleButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout groupConstraintLayout;

  @NonNull
  public final RecyclerView groupRecyclerView;

  /**
   * Null when the bound layout has no view with the guideline id; read it only after a null check.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final FrameLayout kChartContainerFrameLayout;

  @NonNull
  public final ImageButton kChartEditImageButton;

  @NonNull
  public final ConstraintLayout kChartSettingsConstraintLayout;

  @NonNull
  public final TabLayout kChartTypeTabLayout;

  @NonNull
  public final TextView priceDetailTextView;

  @NonNull
  public final TextView revenueMarkTextView;

  @NonNull
  public final ToggleButton revenueMarkToggleButton;

  @NonNull
  public final ImageButton rotateImageButton;

  /**
   * Accepts null only for guideline; the checks in bind guarantee the remaining arguments are
   * non-null. Several share a type (three TextView, two ToggleButton, two ImageButton), so the
   * order must match bind's call exactly.
   */
  private FragmentRootKChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkPriceDetailTextView,
      @NonNull ToggleButton checkPriceDetailToggleButton, @NonNull View divider,
      @NonNull ConstraintLayout groupConstraintLayout, @NonNull RecyclerView groupRecyclerView,
      @Nullable Guideline guideline, @NonNull FrameLayout kChartContainerFrameLayout,
      @NonNull ImageButton kChartEditImageButton,
      @NonNull ConstraintLayout kChartSettingsConstraintLayout,
      @NonNull TabLayout kChartTypeTabLayout, @NonNull TextView priceDetailTextView,
      @NonNull TextView revenueMarkTextView, @NonNull ToggleButton revenueMarkToggleButton,
      @NonNull ImageButton rotateImageButton) {
    this.rootView = rootView;
    this.checkPriceDetailTextView = checkPriceDetailTextView;
    this.checkPriceDetailToggleButton = checkPriceDetailToggleButton;
    this.divider = divider;
    this.groupConstraintLayout = groupConstraintLayout;
    this.groupRecyclerView = groupRecyclerView;
    this.guideline = guideline;
    this.kChartContainerFrameLayout = kChartContainerFrameLayout;
    this.kChartEditImageButton = kChartEditImageButton;
    this.kChartSettingsConstraintLayout = kChartSettingsConstraintLayout;
    this.kChartTypeTabLayout = kChartTypeTabLayout;
    this.priceDetailTextView = priceDetailTextView;
    this.revenueMarkTextView = revenueMarkTextView;
    this.revenueMarkToggleButton = revenueMarkToggleButton;
    this.rotateImageButton = rotateImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootKChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootKChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root itself. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_root_k_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs its lookups in field-name order and stops at the first required id that is not found, so
   * a single missing view prevents all later lookups.
   */
  @NonNull
  public static FragmentRootKChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's ID.
    int id;
    missingId: {
      // findChildViewById searches below rootView and casts to the declared type, so a view of
      // another class under this id fails with ClassCastException at the assignment.
      id = R.id.check_price_detail_textView;
      TextView checkPriceDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkPriceDetailTextView == null) {
        break missingId;
      }

      id = R.id.check_price_detail_toggleButton;
      ToggleButton checkPriceDetailToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (checkPriceDetailToggleButton == null) {
        break missingId;
      }

      // Declared as plain View, so any view class under divider satisfies this check.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_constraintLayout;
      ConstraintLayout groupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.group_recyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      // The guideline is optional and may be absent from some layout variants.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // The guideline lookup just above neither sets id nor breaks, so it can never be the
      // reported missing view; id is set afresh here before the next required check.
      id = R.id.k_chart_container_frameLayout;
      FrameLayout kChartContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (kChartContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.k_chart_edit_imageButton;
      ImageButton kChartEditImageButton = ViewBindings.findChildViewById(rootView, id);
      if (kChartEditImageButton == null) {
        break missingId;
      }

      id = R.id.k_chart_settings_constraintLayout;
      ConstraintLayout kChartSettingsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (kChartSettingsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.k_chart_type_tabLayout;
      TabLayout kChartTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (kChartTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.price_detail_textView;
      TextView priceDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceDetailTextView == null) {
        break missingId;
      }

      id = R.id.revenue_mark_textView;
      TextView revenueMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarkTextView == null) {
        break missingId;
      }

      id = R.id.revenue_mark_toggleButton;
      ToggleButton revenueMarkToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (revenueMarkToggleButton == null) {
        break missingId;
      }

      id = R.id.rotate_imageButton;
      ImageButton rotateImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateImageButton == null) {
        break missingId;
      }

      // Reached only once every required view was found. guideline may still be null here and is
      // stored as it is, and the root must be a ConstraintLayout for the cast to succeed.
      return new FragmentRootKChartBinding((ConstraintLayout) rootView, checkPriceDetailTextView,
          checkPriceDetailToggleButton, divider, groupConstraintLayout, groupRecyclerView, guideline,
          kChartContainerFrameLayout, kChartEditImageButton, kChartSettingsConstraintLayout,
          kChartTypeTabLayout, priceDetailTextView, revenueMarkTextView,
          revenueMarkToggleButton, rotateImageButton);
    }
    // id holds the first missing required id. For example, if divider and rotate_imageButton are
    // both absent, divider is checked earlier and is the one named; a missing guideline alone
    // never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
