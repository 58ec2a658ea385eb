/*
 * Holds typed references to the views of the activity_edit_k_line layout, so callers reach them
 * without looking each one up. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order and calls the private constructor only
 * after every required view is found. The two optional guidelines are taken as found and may be
 * null. A missing required view makes bind throw a NullPointerException that names that view's
 * resource instead.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityEditKLineBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final LinearLayout checkLinearLayout;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final RecyclerView costRecyclerView;

  @NonNull
  public final TextView costTitleTextView;

  @NonNull
  public final View guid2View;

  @NonNull
  public final View guidView;

  @NonNull
  public final Guideline guideline148;

  @NonNull
  public final Guideline guideline153;

  /**
   * Nullable because bind never requires this guideline to exist, so check for null before using
   * it.
   */
  @Nullable
  public final Guideline guideline36;

  /**
   * Nullable for the same reason as guideline36: bind accepts its absence.
   */
  @Nullable
  public final Guideline guideline39;

  @NonNull
  public final RecyclerView maRecyclerView;

  @NonNull
  public final TextView maSettingTitleTextView;

  @NonNull
  public final ConstraintLayout minuteKSettingConstraintLayout;

  @NonNull
  public final SeekBar minuteKSettingSeekBar;

  @NonNull
  public final TextView minuteKSettingTitleTextView;

  @NonNull
  public final ImageButton minuteKValueAddImageButton;

  @NonNull
  public final ImageButton minuteKValueMinusImageButton;

  @NonNull
  public final TextView minuteKValueTextView;

  @NonNull
  public final RecyclerView periodBranchRecyclerView;

  @NonNull
  public final RecyclerView periodRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private ActivityEditKLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull LinearLayout checkLinearLayout,
      @NonNull TextView confirmTextView, @NonNull RecyclerView costRecyclerView,
      @NonNull TextView costTitleTextView, @NonNull View guid2View, @NonNull View guidView,
      @NonNull Guideline guideline148, @NonNull Guideline guideline153,
      @Nullable Guideline guideline36, @Nullable Guideline guideline39,
      @NonNull RecyclerView maRecyclerView, @NonNull TextView maSettingTitleTextView,
      @NonNull ConstraintLayout minuteKSettingConstraintLayout,
      @NonNull SeekBar minuteKSettingSeekBar, @NonNull TextView minuteKSettingTitleTextView,
      @NonNull ImageButton minuteKValueAddImageButton,
      @NonNull ImageButton minuteKValueMinusImageButton, @NonNull TextView minuteKValueTextView,
      @NonNull RecyclerView periodBranchRecyclerView, @NonNull RecyclerView periodRecyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.checkLinearLayout = checkLinearLayout;
    this.confirmTextView = confirmTextView;
    this.costRecyclerView = costRecyclerView;
    this.costTitleTextView = costTitleTextView;
    this.guid2View = guid2View;
    this.guidView = guidView;
    this.guideline148 = guideline148;
    this.guideline153 = guideline153;
    this.guideline36 = guideline36;
    this.guideline39 = guideline39;
    this.maRecyclerView = maRecyclerView;
    this.maSettingTitleTextView = maSettingTitleTextView;
    this.minuteKSettingConstraintLayout = minuteKSettingConstraintLayout;
    this.minuteKSettingSeekBar = minuteKSettingSeekBar;
    this.minuteKSettingTitleTextView = minuteKSettingTitleTextView;
    this.minuteKValueAddImageButton = minuteKValueAddImageButton;
    this.minuteKValueMinusImageButton = minuteKValueMinusImageButton;
    this.minuteKValueTextView = minuteKValueTextView;
    this.periodBranchRecyclerView = periodBranchRecyclerView;
    this.periodRecyclerView = periodRecyclerView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods
   * without a cast. The cast itself happens once, in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditKLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditKLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. A given parent is used only so the inflater can
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_edit_k_line, parent, false);
    // Attaching happens here instead of inside the inflater. Passing attachToParent true with a
    // null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityEditKLineBinding bind(@NonNull View rootView) {
    // Assigned before each required lookup, so after a break id still holds the ID of the view
    // that was missing.
    int id;
    // Every break jumps past the return to the error path below the block. Checks run in field
    // order, so only the first missing view is reported. For example, if both ma_recyclerView and
    // title_textView are absent, the message names ma_recyclerView.
    missingId: {
      id = R.id.cancel_textView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.check_linearLayout;
      LinearLayout checkLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLinearLayout == null) {
        break missingId;
      }

      id = R.id.confirm_textView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.cost_recyclerView;
      RecyclerView costRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (costRecyclerView == null) {
        break missingId;
      }

      id = R.id.cost_title_textView;
      TextView costTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (costTitleTextView == null) {
        break missingId;
      }

      id = R.id.guid2_view;
      View guid2View = ViewBindings.findChildViewById(rootView, id);
      if (guid2View == null) {
        break missingId;
      }

      id = R.id.guid_view;
      View guidView = ViewBindings.findChildViewById(rootView, id);
      if (guidView == null) {
        break missingId;
      }

      id = R.id.guideline148;
      Guideline guideline148 = ViewBindings.findChildViewById(rootView, id);
      if (guideline148 == null) {
        break missingId;
      }

      id = R.id.guideline153;
      Guideline guideline153 = ViewBindings.findChildViewById(rootView, id);
      if (guideline153 == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      Guideline guideline36 = ViewBindings.findChildViewById(rootView, R.id.guideline36);

      // Neither optional lookup updates id. No break can occur before id is reassigned for
      // ma_recyclerView, so the error message is unaffected.
      Guideline guideline39 = ViewBindings.findChildViewById(rootView, R.id.guideline39);

      id = R.id.ma_recyclerView;
      RecyclerView maRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (maRecyclerView == null) {
        break missingId;
      }

      id = R.id.ma_setting_title_textView;
      TextView maSettingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (maSettingTitleTextView == null) {
        break missingId;
      }

      id = R.id.minute_k_setting_constraintLayout;
      ConstraintLayout minuteKSettingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (minuteKSettingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.minute_k_setting_seekBar;
      SeekBar minuteKSettingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (minuteKSettingSeekBar == null) {
        break missingId;
      }

      id = R.id.minute_k_setting_title_textView;
      TextView minuteKSettingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteKSettingTitleTextView == null) {
        break missingId;
      }

      id = R.id.minute_k_value_add_imageButton;
      ImageButton minuteKValueAddImageButton = ViewBindings.findChildViewById(rootView, id);
      if (minuteKValueAddImageButton == null) {
        break missingId;
      }

      id = R.id.minute_k_value_minus_imageButton;
      ImageButton minuteKValueMinusImageButton = ViewBindings.findChildViewById(rootView, id);
      if (minuteKValueMinusImageButton == null) {
        break missingId;
      }

      id = R.id.minute_k_value_textView;
      TextView minuteKValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteKValueTextView == null) {
        break missingId;
      }

      id = R.id.period_branch_recyclerView;
      RecyclerView periodBranchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (periodBranchRecyclerView == null) {
        break missingId;
      }

      id = R.id.period_recyclerView;
      RecyclerView periodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (periodRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      // guideline36 and guideline39 may be passed as null here.
      return new ActivityEditKLineBinding((ConstraintLayout) rootView, cancelTextView,
          checkLinearLayout, confirmTextView, costRecyclerView, costTitleTextView, guid2View,
          guidView, guideline148, guideline153, guideline36, guideline39, maRecyclerView,
          maSettingTitleTextView, minuteKSettingConstraintLayout, minuteKSettingSeekBar,
          minuteKSettingTitleTextView, minuteKValueAddImageButton, minuteKValueMinusImageButton,
          minuteKValueTextView, periodBranchRecyclerView, periodRecyclerView, titleTextView);
    }
    // Reached only when a required view is missing. The full resource name makes the failure
    // readable. For example, a missing title gives a message ending in
    // "com.privovio.newsflash:id/title_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
