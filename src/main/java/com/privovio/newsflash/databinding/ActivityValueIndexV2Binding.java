/*
 * Binds one inflated layout with a LinearLayout root to seventeen required references: sixteen
 * views and one nested binding for an included section. inflate inflates the layout and passes the
 * root to bind. bind looks up each id in field order, stops at the first one it cannot find and
 * throws with that id's name, and otherwise builds the object through the private constructor. The
 * included section is found as a plain view and wrapped by IncludeTitleBarBinding.bind, so callers
 * reach its children through titleInclude rather than through the root. Every public field is
 * final and non-null once an instance exists.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field here is required, so any absent id makes bind throw instead of producing a partly
 * filled binding.
 */
public final class ActivityValueIndexV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout detailFrameLayout;

  @NonNull
  public final TextView longReturnRateTextView;

  @NonNull
  public final TextView longReturnRateTitleTextView;

  @NonNull
  public final ConstraintLayout returnRateConstraintLayout;

  /**
   * The divider fields are typed only as View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View summaryCenterDivider1View;

  @NonNull
  public final View summaryCenterDivider2View;

  @NonNull
  public final ConstraintLayout summaryConstraintLayout;

  @NonNull
  public final View summaryDividerView;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final TextView thisPeriodReturnRateTextView;

  @NonNull
  public final ConstraintLayout thisPeriodReturnRateTitleConstraintLayout;

  @NonNull
  public final TextView thisPeriodReturnRateTitleTextView;

  /**
   * Holds the nested binding built from the included view rather than the view itself.
   */
  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  /**
   * The app bar and coordinator are looked up below the root like any other view, so where they
   * sit in the tree does not change the lookup.
   */
  @NonNull
  public final AppBarLayout valueIndexAppBarLayout;

  @NonNull
  public final CoordinatorLayout valueIndexCoordinatorLayout;

  @NonNull
  public final TextView yearReturnRateTextView;

  @NonNull
  public final TextView yearReturnRateTitleTextView;

  /**
   * Private so that bind is the only caller; it stores references without further checks.
   */
  private ActivityValueIndexV2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout detailFrameLayout, @NonNull TextView longReturnRateTextView,
      @NonNull TextView longReturnRateTitleTextView,
      @NonNull ConstraintLayout returnRateConstraintLayout,
      @NonNull View summaryCenterDivider1View, @NonNull View summaryCenterDivider2View,
      @NonNull ConstraintLayout summaryConstraintLayout, @NonNull View summaryDividerView,
      @NonNull TextView summaryTextView, @NonNull TextView thisPeriodReturnRateTextView,
      @NonNull ConstraintLayout thisPeriodReturnRateTitleConstraintLayout,
      @NonNull TextView thisPeriodReturnRateTitleTextView,
      @NonNull IncludeTitleBarBinding titleInclude, @NonNull AppBarLayout valueIndexAppBarLayout,
      @NonNull CoordinatorLayout valueIndexCoordinatorLayout,
      @NonNull TextView yearReturnRateTextView, @NonNull TextView yearReturnRateTitleTextView) {
    this.rootView = rootView;
    this.detailFrameLayout = detailFrameLayout;
    this.longReturnRateTextView = longReturnRateTextView;
    this.longReturnRateTitleTextView = longReturnRateTitleTextView;
    this.returnRateConstraintLayout = returnRateConstraintLayout;
    this.summaryCenterDivider1View = summaryCenterDivider1View;
    this.summaryCenterDivider2View = summaryCenterDivider2View;
    this.summaryConstraintLayout = summaryConstraintLayout;
    this.summaryDividerView = summaryDividerView;
    this.summaryTextView = summaryTextView;
    this.thisPeriodReturnRateTextView = thisPeriodReturnRateTextView;
    this.thisPeriodReturnRateTitleConstraintLayout = thisPeriodReturnRateTitleConstraintLayout;
    this.thisPeriodReturnRateTitleTextView = thisPeriodReturnRateTitleTextView;
    this.titleInclude = titleInclude;
    this.valueIndexAppBarLayout = valueIndexAppBarLayout;
    this.valueIndexCoordinatorLayout = valueIndexCoordinatorLayout;
    this.yearReturnRateTextView = yearReturnRateTextView;
    this.yearReturnRateTitleTextView = yearReturnRateTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValueIndexV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValueIndexV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_value_index_v2, parent, false);
    // True with a null parent fails at addView, so a caller asking to attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityValueIndexV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block, which skips the constructor
    // and leads to the throw.
    missingId: {
      // Checked first; with detail_frameLayout and summary_textView both absent, the message names
      // detail_frameLayout only.
      FrameLayout detailFrameLayout = ViewBindings.findChildViewById(rootView, R.id.detail_frameLayout);
      if (detailFrameLayout == null) {
        id = R.id.detail_frameLayout;
        break missingId;
      }

      TextView longReturnRateTextView = ViewBindings.findChildViewById(rootView, R.id.long_return_rate_textView);
      if (longReturnRateTextView == null) {
        id = R.id.long_return_rate_textView;
        break missingId;
      }

      TextView longReturnRateTitleTextView = ViewBindings.findChildViewById(rootView, R.id.long_return_rate_title_textView);
      if (longReturnRateTitleTextView == null) {
        id = R.id.long_return_rate_title_textView;
        break missingId;
      }

      ConstraintLayout returnRateConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.return_rate_constraintLayout);
      if (returnRateConstraintLayout == null) {
        id = R.id.return_rate_constraintLayout;
        break missingId;
      }

      View summaryCenterDivider1View = ViewBindings.findChildViewById(rootView, R.id.summary_center_divider1_view);
      if (summaryCenterDivider1View == null) {
        id = R.id.summary_center_divider1_view;
        break missingId;
      }

      View summaryCenterDivider2View = ViewBindings.findChildViewById(rootView, R.id.summary_center_divider2_view);
      if (summaryCenterDivider2View == null) {
        id = R.id.summary_center_divider2_view;
        break missingId;
      }

      ConstraintLayout summaryConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.summary_constraintLayout);
      if (summaryConstraintLayout == null) {
        id = R.id.summary_constraintLayout;
        break missingId;
      }

      View summaryDividerView = ViewBindings.findChildViewById(rootView, R.id.summary_divider_view);
      if (summaryDividerView == null) {
        id = R.id.summary_divider_view;
        break missingId;
      }

      TextView summaryTextView = ViewBindings.findChildViewById(rootView, R.id.summary_textView);
      if (summaryTextView == null) {
        id = R.id.summary_textView;
        break missingId;
      }

      TextView thisPeriodReturnRateTextView = ViewBindings.findChildViewById(rootView, R.id.this_period_return_rate_textView);
      if (thisPeriodReturnRateTextView == null) {
        id = R.id.this_period_return_rate_textView;
        break missingId;
      }

      ConstraintLayout thisPeriodReturnRateTitleConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.this_period_return_rate_title_constraintLayout);
      if (thisPeriodReturnRateTitleConstraintLayout == null) {
        id = R.id.this_period_return_rate_title_constraintLayout;
        break missingId;
      }

      TextView thisPeriodReturnRateTitleTextView = ViewBindings.findChildViewById(rootView, R.id.this_period_return_rate_title_textView);
      if (thisPeriodReturnRateTitleTextView == null) {
        id = R.id.this_period_return_rate_title_textView;
        break missingId;
      }

      // Looked up as a plain View because it is only the root of the included layout; its own
      // children are bound next.
      View titleInclude = ViewBindings.findChildViewById(rootView, R.id.title_include);
      if (titleInclude == null) {
        id = R.id.title_include;
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the nested binding is already built
      // when a later absent id makes this method throw and discards it.
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      // findChildViewById searches below each child of the root, so views nested several levels
      // deep are found as well.
      AppBarLayout valueIndexAppBarLayout = ViewBindings.findChildViewById(rootView, R.id.value_index_appBarLayout);
      if (valueIndexAppBarLayout == null) {
        id = R.id.value_index_appBarLayout;
        break missingId;
      }

      CoordinatorLayout valueIndexCoordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.value_index_coordinatorLayout);
      if (valueIndexCoordinatorLayout == null) {
        id = R.id.value_index_coordinatorLayout;
        break missingId;
      }

      TextView yearReturnRateTextView = ViewBindings.findChildViewById(rootView, R.id.year_return_rate_textView);
      if (yearReturnRateTextView == null) {
        id = R.id.year_return_rate_textView;
        break missingId;
      }

      TextView yearReturnRateTitleTextView = ViewBindings.findChildViewById(rootView, R.id.year_return_rate_title_textView);
      if (yearReturnRateTitleTextView == null) {
        id = R.id.year_return_rate_title_textView;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityValueIndexV2Binding((LinearLayout) rootView, detailFrameLayout,
          longReturnRateTextView, longReturnRateTitleTextView, returnRateConstraintLayout,
          summaryCenterDivider1View, summaryCenterDivider2View, summaryConstraintLayout,
          summaryDividerView, summaryTextView, thisPeriodReturnRateTextView,
          thisPeriodReturnRateTitleConstraintLayout, thisPeriodReturnRateTitleTextView,
          binding_titleInclude, valueIndexAppBarLayout, valueIndexCoordinatorLayout,
          yearReturnRateTextView, yearReturnRateTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a single id: the first one in lookup order that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
