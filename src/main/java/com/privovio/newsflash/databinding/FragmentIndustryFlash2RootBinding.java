/*
 * Turns the fragment_industry_flash2_root layout into an object with one typed field per required
 * child view, with a ConstraintLayout as its root. Both inflate overloads build the view tree and
 * hand it to bind, which finds each child by id and passes the results to the private constructor.
 * The view found under loading_include is wrapped in its own LayoutLoadingBinding rather than
 * exposed as a bare view. If any required id is absent, bind throws a NullPointerException naming
 * that id, so an instance exists only when every field is non-null.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Fields are final and set once in the constructor, so an instance keeps the views it found at
 * bind time; views later removed or replaced in the tree are not picked up.
 */
public final class FragmentIndustryFlash2RootBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to ConstraintLayout and only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final ConstraintLayout industryConstraintLayout;

  @NonNull
  public final ConstraintLayout industryGrowthConstraintLayout;

  @NonNull
  public final RecyclerView industryGrowthRecyclerView;

  @NonNull
  public final TextView industryGrowthTitleTextView;

  /**
   * This field and the two sort views are typed as plain View, so callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View industryGrowthTitleView;

  @NonNull
  public final RecyclerView industryRecyclerView;

  @NonNull
  public final TextView industryTextView;

  @NonNull
  public final ConstraintLayout lastMonthConstraintLayout;

  @NonNull
  public final TextView lastMonthTextView;

  /**
   * A nested binding rather than a View; its getRoot is the view found under R.id.loading_include,
   * and its own fields come from that view's children.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final TextView monthTitleTextView;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  @NonNull
  public final ConstraintLayout nextMonthConstraintLayout;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final ConstraintLayout quarterlyTrendConstraintLayout;

  @NonNull
  public final TextView quarterlyTrendTextView;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  @NonNull
  public final View revenueNewHighSortView;

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final View revenueQuoteAfterSortView;

  @NonNull
  public final TextView revenueQuoteAfterTextView;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  /**
   * Called only from bind after all 29 lookups have succeeded; arguments are positional, so a new
   * view must be added in the same place here, in the field list and in the call in bind.
   */
  private FragmentIndustryFlash2RootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLine4, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull ConstraintLayout industryConstraintLayout,
      @NonNull ConstraintLayout industryGrowthConstraintLayout,
      @NonNull RecyclerView industryGrowthRecyclerView,
      @NonNull TextView industryGrowthTitleTextView, @NonNull View industryGrowthTitleView,
      @NonNull RecyclerView industryRecyclerView, @NonNull TextView industryTextView,
      @NonNull ConstraintLayout lastMonthConstraintLayout, @NonNull TextView lastMonthTextView,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull TextView monthTitleTextView,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull ConstraintLayout nextMonthConstraintLayout, @NonNull TextView nextMonthTextView,
      @NonNull ConstraintLayout quarterlyTrendConstraintLayout,
      @NonNull TextView quarterlyTrendTextView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull View revenueNewHighSortView, @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull View revenueQuoteAfterSortView, @NonNull TextView revenueQuoteAfterTextView,
      @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.headerConstraintLayout = headerConstraintLayout;
    this.industryConstraintLayout = industryConstraintLayout;
    this.industryGrowthConstraintLayout = industryGrowthConstraintLayout;
    this.industryGrowthRecyclerView = industryGrowthRecyclerView;
    this.industryGrowthTitleTextView = industryGrowthTitleTextView;
    this.industryGrowthTitleView = industryGrowthTitleView;
    this.industryRecyclerView = industryRecyclerView;
    this.industryTextView = industryTextView;
    this.lastMonthConstraintLayout = lastMonthConstraintLayout;
    this.lastMonthTextView = lastMonthTextView;
    this.loadingInclude = loadingInclude;
    this.monthTitleTextView = monthTitleTextView;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.nextMonthConstraintLayout = nextMonthConstraintLayout;
    this.nextMonthTextView = nextMonthTextView;
    this.quarterlyTrendConstraintLayout = quarterlyTrendConstraintLayout;
    this.quarterlyTrendTextView = quarterlyTrendTextView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighSortView = revenueNewHighSortView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterSortView = revenueQuoteAfterSortView;
    this.revenueQuoteAfterTextView = revenueQuoteAfterTextView;
    this.topConstraintLayout = topConstraintLayout;
  }

  /**
   * Returns the exact view given to bind, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root from its layout_
   * attributes, so the caller must set params if they matter.
   */
  @NonNull
  public static FragmentIndustryFlash2RootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by LayoutInflater to create the root's layout params even when not
   * attaching; attachToParent true requires a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentIndustryFlash2RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_industry_flash2_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if a lookup fails the root has already been attached
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a non-ConstraintLayout root fails the cast at the
   * end, and a tree lacking any id fails with the missing-id exception.
   */
  @NonNull
  public static FragmentIndustryFlash2RootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still holding the lookup that failed and skips the
    // return. For example, if header_constraintLayout is absent, the four guideline lookups pass,
    // id is set to R.id.header_constraintLayout, the break runs and that id's name ends up in the
    // exception message.
    missingId: {
      id = R.id.guideLine1;
      // A null from ViewBindings.findChildViewById means no matching view was found; the result is
      // assigned to the declared type, so a view of the wrong class under this id fails with
      // ClassCastException instead of breaking out.
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guideLine3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guideLine4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.industry_constraintLayout;
      ConstraintLayout industryConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryConstraintLayout == null) {
        break missingId;
      }

      id = R.id.industry_growth_constraintLayout;
      ConstraintLayout industryGrowthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryGrowthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.industry_growth_recyclerView;
      RecyclerView industryGrowthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (industryGrowthRecyclerView == null) {
        break missingId;
      }

      id = R.id.industry_growth_title_textView;
      TextView industryGrowthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryGrowthTitleTextView == null) {
        break missingId;
      }

      id = R.id.industry_growth_title_view;
      View industryGrowthTitleView = ViewBindings.findChildViewById(rootView, id);
      if (industryGrowthTitleView == null) {
        break missingId;
      }

      id = R.id.industry_recyclerView;
      RecyclerView industryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (industryRecyclerView == null) {
        break missingId;
      }

      id = R.id.industry_textView;
      TextView industryTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryTextView == null) {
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
      // Looked up as a plain View because only its presence is checked here; its contents are
      // checked by the nested bind below.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Any missing view inside the included layout is reported by LayoutLoadingBinding.bind
      // itself, not by the missingId path of this method.
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.month_title_textView;
      TextView monthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTextView == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_constraintLayout;
      ConstraintLayout monthlyRevenueYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_textView;
      TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyTextView == null) {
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

      id = R.id.quarterly_trend_constraintLayout;
      ConstraintLayout quarterlyTrendConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendConstraintLayout == null) {
        break missingId;
      }

      id = R.id.quarterly_trend_textView;
      TextView quarterlyTrendTextView = ViewBindings.findChildViewById(rootView, id);
      if (quarterlyTrendTextView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_constraintLayout;
      ConstraintLayout revenueNewHighConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_sort_view;
      View revenueNewHighSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighSortView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_textView;
      TextView revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_constraintLayout;
      ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_sort_view;
      View revenueQuoteAfterSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterSortView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_textView;
      TextView revenueQuoteAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterTextView == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast on rootView is the last check and
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentIndustryFlash2RootBinding((ConstraintLayout) rootView, guideLine1,
          guideLine2, guideLine3, guideLine4, headerConstraintLayout, industryConstraintLayout,
          industryGrowthConstraintLayout, industryGrowthRecyclerView, industryGrowthTitleTextView,
          industryGrowthTitleView, industryRecyclerView, industryTextView,
          lastMonthConstraintLayout, lastMonthTextView, binding_loadingInclude, monthTitleTextView,
          monthlyRevenueYoyConstraintLayout, monthlyRevenueYoyTextView,
          nextMonthConstraintLayout, nextMonthTextView, quarterlyTrendConstraintLayout,
          quarterlyTrendTextView, revenueNewHighConstraintLayout, revenueNewHighSortView,
          revenueNewHighTextView, revenueQuoteAfterConstraintLayout, revenueQuoteAfterSortView,
          revenueQuoteAfterTextView, topConstraintLayout);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // failing id, which is more useful in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
