/*
 * Wraps the fragment_revenue_flash_root layout so callers reach its required child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads inflate the layout,
 * optionally add the result to a parent, and pass the root to bind. bind looks up each required
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The included loading layout is kept as its own nested binding, so its children
 * are reached through loadingInclude. The layout's root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so an
 * instance always reflects the single view tree it was bound from.
 */
public final class FragmentRevenueFlashRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final ImageView closeMarqueeImageView;

  @NonNull
  public final ConstraintLayout lastMonthConstraintLayout;

  @NonNull
  public final TextView lastMonthTextView;

  /**
   * Held as a nested binding rather than a raw view: bind wraps the include's root with
   * LayoutLoadingBinding.bind, and callers reach the included children through it.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final View marqueeBtnDividerView;

  @NonNull
  public final ConstraintLayout marqueeConstraintLayout;

  @NonNull
  public final View marqueeDividerView;

  @NonNull
  public final TextView marqueeTextView;

  @NonNull
  public final View marqueeTopDividerView;

  @NonNull
  public final TextView monthTitleTextView;

  @NonNull
  public final ConstraintLayout nextMonthConstraintLayout;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final TextView releasePercentTextView;

  @NonNull
  public final CoordinatorLayout snackBarCoordinatorLayout;

  @NonNull
  public final FrameLayout stockListFrameLayout;

  @NonNull
  public final FrameLayout tabFrameLayout;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Reached only from bind after all eighteen lookups have returned a view, so none of these
   * arguments is null when they are stored.
   */
  private FragmentRevenueFlashRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout categoryTabLayout, @NonNull ImageView closeMarqueeImageView,
      @NonNull ConstraintLayout lastMonthConstraintLayout, @NonNull TextView lastMonthTextView,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull View marqueeBtnDividerView,
      @NonNull ConstraintLayout marqueeConstraintLayout, @NonNull View marqueeDividerView,
      @NonNull TextView marqueeTextView, @NonNull View marqueeTopDividerView,
      @NonNull TextView monthTitleTextView, @NonNull ConstraintLayout nextMonthConstraintLayout,
      @NonNull TextView nextMonthTextView, @NonNull TextView releasePercentTextView,
      @NonNull CoordinatorLayout snackBarCoordinatorLayout,
      @NonNull FrameLayout stockListFrameLayout, @NonNull FrameLayout tabFrameLayout,
      @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
    this.closeMarqueeImageView = closeMarqueeImageView;
    this.lastMonthConstraintLayout = lastMonthConstraintLayout;
    this.lastMonthTextView = lastMonthTextView;
    this.loadingInclude = loadingInclude;
    this.marqueeBtnDividerView = marqueeBtnDividerView;
    this.marqueeConstraintLayout = marqueeConstraintLayout;
    this.marqueeDividerView = marqueeDividerView;
    this.marqueeTextView = marqueeTextView;
    this.marqueeTopDividerView = marqueeTopDividerView;
    this.monthTitleTextView = monthTitleTextView;
    this.nextMonthConstraintLayout = nextMonthConstraintLayout;
    this.nextMonthTextView = nextMonthTextView;
    this.releasePercentTextView = releasePercentTextView;
    this.snackBarCoordinatorLayout = snackBarCoordinatorLayout;
    this.stockListFrameLayout = stockListFrameLayout;
    this.tabFrameLayout = tabFrameLayout;
    this.topConstraintLayout = topConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the root that the layout was inflated or bound from.
    return rootView;
  }

  @NonNull
  public static FragmentRevenueFlashRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevenueFlashRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even with a parent. The parent only supplies layout params, and
    // attaching is done below, so the value handed to bind is the inflated root itself rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_revenue_flash_root, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevenueFlashRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before looking it up. When a lookup returns null and control breaks
    // out, id therefore still holds the one that failed.
    missingId: {
      id = R.id.category_tabLayout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.close_marquee_imageView;
      ImageView closeMarqueeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeMarqueeImageView == null) {
        break missingId;
      }

      id = R.id.last_month_constraintLayout;
      ConstraintLayout lastMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.last_month_textView;
      TextView lastMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthTextView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // The include is fetched as a plain View, because only its root id is known here, and is
      // then wrapped in its own binding on the next step.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.marquee_btn_divider_view;
      View marqueeBtnDividerView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeBtnDividerView == null) {
        break missingId;
      }

      id = R.id.marquee_constraintLayout;
      ConstraintLayout marqueeConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.marquee_divider_view;
      View marqueeDividerView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeDividerView == null) {
        break missingId;
      }

      id = R.id.marquee_textView;
      TextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTextView == null) {
        break missingId;
      }

      id = R.id.marquee_top_divider_view;
      View marqueeTopDividerView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeTopDividerView == null) {
        break missingId;
      }

      id = R.id.month_title_textView;
      TextView monthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTextView == null) {
        break missingId;
      }

      id = R.id.next_month_constraintLayout;
      ConstraintLayout nextMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_month_textView;
      TextView nextMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTextView == null) {
        break missingId;
      }

      id = R.id.release_percent_textView;
      TextView releasePercentTextView = ViewBindings.findChildViewById(rootView, id);
      if (releasePercentTextView == null) {
        break missingId;
      }

      id = R.id.snackBar_coordinatorLayout;
      CoordinatorLayout snackBarCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackBarCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.stock_list_frameLayout;
      FrameLayout stockListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockListFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_frameLayout;
      FrameLayout tabFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFrameLayout == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails with ClassCastException here, after every lookup has passed.
      return new FragmentRevenueFlashRootBinding((ConstraintLayout) rootView, categoryTabLayout,
          closeMarqueeImageView, lastMonthConstraintLayout, lastMonthTextView, binding_loadingInclude,
          marqueeBtnDividerView, marqueeConstraintLayout, marqueeDividerView, marqueeTextView,
          marqueeTopDividerView, monthTitleTextView, nextMonthConstraintLayout, nextMonthTextView,
          releasePercentTextView, snackBarCoordinatorLayout, stockListFrameLayout, tabFrameLayout,
          topConstraintLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so that the message identifies the view. For example, if only
    // marquee_textView is absent, the eight lookups before it succeed, id holds
    // R.id.marquee_textView, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
