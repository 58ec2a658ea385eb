/*
 * Wraps the fragment_revenue_flash_list layout in a ViewBinding whose final public fields point
 * straight at its child views, so callers reach each view without doing their own ID lookups.
 * Control enters through inflate, which builds the view tree from the layout, or through bind,
 * when the caller already holds that tree; inflate always ends in bind. bind looks up each
 * required ID in a fixed order beneath the root. It stops at the first ID it cannot find and
 * throws, and only when all are present does it call the private constructor. The included loading
 * layout is kept as the LayoutLoadingBinding built for it, and the binding holds no state beyond
 * these references.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Instances come only from bind, since the constructor is private, so a binding exists only for a
 * tree that passed every lookup.
 */
public final class FragmentRevenueFlashListBinding implements ViewBinding {
/**
 * The same view that bind received, cast to ConstraintLayout; it is kept private and handed out
 * through getRoot, as the ViewBinding interface requires.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each public field below is final and refers to a view, or for loadingInclude a binding, inside
 * the root's tree, found by bind under the ID whose underscored name matches the field's name.
 */
@NonNull
public final ConstraintLayout accumulatedRevenueConstraintLayout;

@NonNull
public final TextView accumulatedRevenueTextView;

@NonNull
public final ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout;

@NonNull
public final TextView accumulatedRevenueYoyGrowingTextView;

@NonNull
public final ConstraintLayout accumulatedYoyConstraintLayout;

@NonNull
public final TextView accumulatedYoyTextView;

@NonNull
public final ConstraintLayout headerConstraintLayout;

@NonNull
public final HorizontalScrollView headerHorizontalScrollView;

@NonNull
public final TextView industryTextView;

/**
 * Typed as plain View, so any view class the layout puts under this ID is accepted; the typed
 * fields instead fail with a ClassCastException in bind if the layout's view is not of their
 * declared class.
 */
@NonNull
public final View isFirstUseRevenueConfirmClickView;

@NonNull
public final ConstraintLayout isFirstUseRevenueConstraintLayout;

@NonNull
public final ImageView isFirstUseRevenueListBubbleImageView;

@NonNull
public final ImageView isFirstUseRevenueListImageView;

/**
 * Not a view but the binding that LayoutLoadingBinding.bind returned for the view found under
 * loading_include; work with the included layout through this object rather than through a raw
 * View.
 */
@NonNull
public final LayoutLoadingBinding loadingInclude;

@NonNull
public final ConstraintLayout momConstraintLayout;

@NonNull
public final TextView momTextView;

@NonNull
public final ConstraintLayout monthlyRevenueConstraintLayout;

@NonNull
public final ConstraintLayout monthlyRevenueGrowingConstraintLayout;

@NonNull
public final TextView monthlyRevenueGrowingTextView;

@NonNull
public final ConstraintLayout monthlyRevenueLastYearConstraintLayout;

@NonNull
public final TextView monthlyRevenueLastYearTextView;

@NonNull
public final TextView monthlyRevenueTextView;

@NonNull
public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

@NonNull
public final ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout;

@NonNull
public final TextView monthlyRevenueYoyGrowingTextView;

@NonNull
public final TextView monthlyRevenueYoyTextView;

@NonNull
public final RecyclerView revenueFlashListRecyclerView;

@NonNull
public final ConstraintLayout revenueNewHighConstraintLayout;

/**
 * Also typed as plain View, like isFirstUseRevenueConfirmClickView, so its lookup cannot fail on
 * the view's class.
 */
@NonNull
public final View revenueNewHighSortView;

@NonNull
public final TextView revenueNewHighTextView;

@NonNull
public final ConstraintLayout seasonallyRevenueConstraintLayout;

@NonNull
public final TextView seasonallyRevenueTextView;

@NonNull
public final ConstraintLayout seasonallyYoyConstraintLayout;

@NonNull
public final TextView seasonallyYoyTextView;

@NonNull
public final ConstraintLayout stockConstraintLayout;

@NonNull
public final ConstraintLayout stockPriceConstraintLayout;

@NonNull
public final TextView stockPriceTextView;

@NonNull
public final TextView stockTextView;

@NonNull
public final ConstraintLayout yearlyRevenueConstraintLayout;

@NonNull
public final TextView yearlyRevenueTextView;

@NonNull
public final ConstraintLayout yearlyYoyConstraintLayout;

@NonNull
public final TextView yearlyYoyTextView;

private FragmentRevenueFlashListBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout accumulatedRevenueConstraintLayout,
    @NonNull TextView accumulatedRevenueTextView,
    @NonNull ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout,
    @NonNull TextView accumulatedRevenueYoyGrowingTextView,
    @NonNull ConstraintLayout accumulatedYoyConstraintLayout,
    @NonNull TextView accumulatedYoyTextView,
    @NonNull ConstraintLayout headerConstraintLayout,
    @NonNull HorizontalScrollView headerHorizontalScrollView,
    @NonNull TextView industryTextView, @NonNull View isFirstUseRevenueConfirmClickView,
    @NonNull ConstraintLayout isFirstUseRevenueConstraintLayout,
    @NonNull ImageView isFirstUseRevenueListBubbleImageView,
    @NonNull ImageView isFirstUseRevenueListImageView, @NonNull LayoutLoadingBinding loadingInclude,
    @NonNull ConstraintLayout momConstraintLayout, @NonNull TextView momTextView,
    @NonNull ConstraintLayout monthlyRevenueConstraintLayout,
    @NonNull ConstraintLayout monthlyRevenueGrowingConstraintLayout,
    @NonNull TextView monthlyRevenueGrowingTextView,
    @NonNull ConstraintLayout monthlyRevenueLastYearConstraintLayout,
    @NonNull TextView monthlyRevenueLastYearTextView, @NonNull TextView monthlyRevenueTextView,
    @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
    @NonNull ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout,
    @NonNull TextView monthlyRevenueYoyGrowingTextView, @NonNull TextView monthlyRevenueYoyTextView,
    @NonNull RecyclerView revenueFlashListRecyclerView,
    @NonNull ConstraintLayout revenueNewHighConstraintLayout,
    @NonNull View revenueNewHighSortView, @NonNull TextView revenueNewHighTextView,
    @NonNull ConstraintLayout seasonallyRevenueConstraintLayout,
    @NonNull TextView seasonallyRevenueTextView,
    @NonNull ConstraintLayout seasonallyYoyConstraintLayout, @NonNull TextView seasonallyYoyTextView,
    @NonNull ConstraintLayout stockConstraintLayout,
    @NonNull ConstraintLayout stockPriceConstraintLayout, @NonNull TextView stockPriceTextView,
    @NonNull TextView stockTextView, @NonNull ConstraintLayout yearlyRevenueConstraintLayout,
    @NonNull TextView yearlyRevenueTextView, @NonNull ConstraintLayout yearlyYoyConstraintLayout,
    @NonNull TextView yearlyYoyTextView) {
  // The fields are final, so these references are fixed for the binding's life; a new tree needs a
  // new call to bind or inflate.
  this.rootView = rootView;
  this.accumulatedRevenueConstraintLayout = accumulatedRevenueConstraintLayout;
  this.accumulatedRevenueTextView = accumulatedRevenueTextView;
  this.accumulatedRevenueYoyGrowingConstraintLayout = accumulatedRevenueYoyGrowingConstraintLayout;
  this.accumulatedRevenueYoyGrowingTextView = accumulatedRevenueYoyGrowingTextView;
  this.accumulatedYoyConstraintLayout = accumulatedYoyConstraintLayout;
  this.accumulatedYoyTextView = accumulatedYoyTextView;
  this.headerConstraintLayout = headerConstraintLayout;
  this.headerHorizontalScrollView = headerHorizontalScrollView;
  this.industryTextView = industryTextView;
  this.isFirstUseRevenueConfirmClickView = isFirstUseRevenueConfirmClickView;
  this.isFirstUseRevenueConstraintLayout = isFirstUseRevenueConstraintLayout;
  this.isFirstUseRevenueListBubbleImageView = isFirstUseRevenueListBubbleImageView;
  this.isFirstUseRevenueListImageView = isFirstUseRevenueListImageView;
  this.loadingInclude = loadingInclude;
  this.momConstraintLayout = momConstraintLayout;
  this.momTextView = momTextView;
  this.monthlyRevenueConstraintLayout = monthlyRevenueConstraintLayout;
  this.monthlyRevenueGrowingConstraintLayout = monthlyRevenueGrowingConstraintLayout;
  this.monthlyRevenueGrowingTextView = monthlyRevenueGrowingTextView;
  this.monthlyRevenueLastYearConstraintLayout = monthlyRevenueLastYearConstraintLayout;
  this.monthlyRevenueLastYearTextView = monthlyRevenueLastYearTextView;
  this.monthlyRevenueTextView = monthlyRevenueTextView;
  this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
  this.monthlyRevenueYoyGrowingConstraintLayout = monthlyRevenueYoyGrowingConstraintLayout;
  this.monthlyRevenueYoyGrowingTextView = monthlyRevenueYoyGrowingTextView;
  this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
  this.revenueFlashListRecyclerView = revenueFlashListRecyclerView;
  this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
  this.revenueNewHighSortView = revenueNewHighSortView;
  this.revenueNewHighTextView = revenueNewHighTextView;
  this.seasonallyRevenueConstraintLayout = seasonallyRevenueConstraintLayout;
  this.seasonallyRevenueTextView = seasonallyRevenueTextView;
  this.seasonallyYoyConstraintLayout = seasonallyYoyConstraintLayout;
  this.seasonallyYoyTextView = seasonallyYoyTextView;
  this.stockConstraintLayout = stockConstraintLayout;
  this.stockPriceConstraintLayout = stockPriceConstraintLayout;
  this.stockPriceTextView = stockPriceTextView;
  this.stockTextView = stockTextView;
  this.yearlyRevenueConstraintLayout = yearlyRevenueConstraintLayout;
  this.yearlyRevenueTextView = yearlyRevenueTextView;
  this.yearlyYoyConstraintLayout = yearlyYoyConstraintLayout;
  this.yearlyYoyTextView = yearlyYoyTextView;
}

/**
 * Returns the view bind received, so after inflate it is the freshly inflated layout root that the
 * caller places in or returns as its UI.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and no attaching; the root then gets no layout params derived from a
 * parent, so callers that need those should use the three-argument form.
 */
@NonNull
public static FragmentRevenueFlashListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates with the given parent for layout params but never lets the inflater attach, then
 * attaches by hand if asked. parent may be null only while attachToParent is false; with true and
 * a null parent, the addView call throws a NullPointerException.
 */
@NonNull
public static FragmentRevenueFlashListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false here is needed: with true, LayoutInflater.inflate returns the parent instead of
  // the new root, and bind would then search and cast the wrong view.
  View root = inflater.inflate(R.layout.fragment_revenue_flash_list, parent, false);
  // Attaching happens before bind, so if a required view is missing, bind throws with the new root
  // already added to parent.
  if (attachToParent) {
    // addView keeps the layout params the inflater derived from parent, since parent was passed to
    // inflate above.
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Maps an existing view tree to a binding, checking IDs in the order the fields are declared and
 * keeping the last tried ID in id, so the first missing view is the one reported. Example: if
 * industry_textView and stock_textView are both absent, industry_textView is checked first, the
 * block is left there and only it appears in the exception. rootView must be a ConstraintLayout,
 * or the cast at the return throws a ClassCastException.
 */
@NonNull
public static FragmentRevenueFlashListBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out of the block; its ID is then reported.
  int id;
  // Every path that finds all views ends in the return inside this block, so reaching the code
  // after the block means some lookup failed and id holds that lookup's ID.
  missingId: {
    id = R.id.accumulated_revenue_constraintLayout;
    // findChildViewById searches beneath rootView and returns null when nothing there has the ID.
    // Its generic result is cast to the local's type on assignment, so a view of another class
    // under this ID throws a ClassCastException here rather than reaching the null check.
    ConstraintLayout accumulatedRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedRevenueConstraintLayout == null) {
      break missingId;
    }

    id = R.id.accumulated_revenue_textView;
    TextView accumulatedRevenueTextView = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedRevenueTextView == null) {
      break missingId;
    }

    id = R.id.accumulated_revenue_yoy_growing_constraintLayout;
    ConstraintLayout accumulatedRevenueYoyGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedRevenueYoyGrowingConstraintLayout == null) {
      break missingId;
    }

    id = R.id.accumulated_revenue_yoy_growing_textView;
    TextView accumulatedRevenueYoyGrowingTextView = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedRevenueYoyGrowingTextView == null) {
      break missingId;
    }

    id = R.id.accumulated_yoy_constraintLayout;
    ConstraintLayout accumulatedYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedYoyConstraintLayout == null) {
      break missingId;
    }

    id = R.id.accumulated_yoy_textView;
    TextView accumulatedYoyTextView = ViewBindings.findChildViewById(rootView, id);
    if (accumulatedYoyTextView == null) {
      break missingId;
    }

    id = R.id.header_constraintLayout;
    ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (headerConstraintLayout == null) {
      break missingId;
    }

    id = R.id.header_horizontalScrollView;
    HorizontalScrollView headerHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
    if (headerHorizontalScrollView == null) {
      break missingId;
    }

    id = R.id.industry_textView;
    TextView industryTextView = ViewBindings.findChildViewById(rootView, id);
    if (industryTextView == null) {
      break missingId;
    }

    id = R.id.is_first_use_revenue_confirm_click_view;
    View isFirstUseRevenueConfirmClickView = ViewBindings.findChildViewById(rootView, id);
    if (isFirstUseRevenueConfirmClickView == null) {
      break missingId;
    }

    id = R.id.is_first_use_revenue_constraintLayout;
    ConstraintLayout isFirstUseRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (isFirstUseRevenueConstraintLayout == null) {
      break missingId;
    }

    id = R.id.is_first_use_revenue_list_bubble_imageView;
    ImageView isFirstUseRevenueListBubbleImageView = ViewBindings.findChildViewById(rootView, id);
    if (isFirstUseRevenueListBubbleImageView == null) {
      break missingId;
    }

    id = R.id.is_first_use_revenue_list_imageView;
    ImageView isFirstUseRevenueListImageView = ViewBindings.findChildViewById(rootView, id);
    if (isFirstUseRevenueListImageView == null) {
      break missingId;
    }

    id = R.id.loading_include;
    // The included layout's root is found by the ID given to the include, as a plain View, and
    // then bound on its own.
    View loadingInclude = ViewBindings.findChildViewById(rootView, id);
    if (loadingInclude == null) {
      break missingId;
    }
    // Bound right after the null check, before the remaining lookups; anything
    // LayoutLoadingBinding.bind throws ends this bind before the later IDs are tried.
    LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

    id = R.id.mom_constraintLayout;
    ConstraintLayout momConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (momConstraintLayout == null) {
      break missingId;
    }

    id = R.id.mom_textView;
    TextView momTextView = ViewBindings.findChildViewById(rootView, id);
    if (momTextView == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_constraintLayout;
    ConstraintLayout monthlyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueConstraintLayout == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_growing_constraintLayout;
    ConstraintLayout monthlyRevenueGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueGrowingConstraintLayout == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_growing_textView;
    TextView monthlyRevenueGrowingTextView = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueGrowingTextView == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_last_year_constraintLayout;
    ConstraintLayout monthlyRevenueLastYearConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueLastYearConstraintLayout == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_last_year_textView;
    TextView monthlyRevenueLastYearTextView = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueLastYearTextView == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_textView;
    TextView monthlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueTextView == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_yoy_constraintLayout;
    ConstraintLayout monthlyRevenueYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueYoyConstraintLayout == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_yoy_growing_constraintLayout;
    ConstraintLayout monthlyRevenueYoyGrowingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueYoyGrowingConstraintLayout == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_yoy_growing_textView;
    TextView monthlyRevenueYoyGrowingTextView = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueYoyGrowingTextView == null) {
      break missingId;
    }

    id = R.id.monthly_revenue_yoy_textView;
    TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
    if (monthlyRevenueYoyTextView == null) {
      break missingId;
    }

    // Looked up like every other child; this class sets no adapter or layout manager on it, so
    // that is the caller's job.
    id = R.id.revenue_flash_list_recyclerView;
    RecyclerView revenueFlashListRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (revenueFlashListRecyclerView == null) {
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

    id = R.id.seasonally_revenue_constraintLayout;
    ConstraintLayout seasonallyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (seasonallyRevenueConstraintLayout == null) {
      break missingId;
    }

    id = R.id.seasonally_revenue_textView;
    TextView seasonallyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
    if (seasonallyRevenueTextView == null) {
      break missingId;
    }

    id = R.id.seasonally_yoy_constraintLayout;
    ConstraintLayout seasonallyYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (seasonallyYoyConstraintLayout == null) {
      break missingId;
    }

    id = R.id.seasonally_yoy_textView;
    TextView seasonallyYoyTextView = ViewBindings.findChildViewById(rootView, id);
    if (seasonallyYoyTextView == null) {
      break missingId;
    }

    id = R.id.stock_constraintLayout;
    ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (stockConstraintLayout == null) {
      break missingId;
    }

    id = R.id.stock_price_constraintLayout;
    ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (stockPriceConstraintLayout == null) {
      break missingId;
    }

    id = R.id.stock_price_textView;
    TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, id);
    if (stockPriceTextView == null) {
      break missingId;
    }

    id = R.id.stock_textView;
    TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
    if (stockTextView == null) {
      break missingId;
    }

    id = R.id.yearly_revenue_constraintLayout;
    ConstraintLayout yearlyRevenueConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (yearlyRevenueConstraintLayout == null) {
      break missingId;
    }

    id = R.id.yearly_revenue_textView;
    TextView yearlyRevenueTextView = ViewBindings.findChildViewById(rootView, id);
    if (yearlyRevenueTextView == null) {
      break missingId;
    }

    id = R.id.yearly_yoy_constraintLayout;
    ConstraintLayout yearlyYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
    if (yearlyYoyConstraintLayout == null) {
      break missingId;
    }

    // Last lookup; if it fails, id names yearly_yoy_textView and all earlier views were found.
    id = R.id.yearly_yoy_textView;
    TextView yearlyYoyTextView = ViewBindings.findChildViewById(rootView, id);
    if (yearlyYoyTextView == null) {
      break missingId;
    }

    // Reached only when every lookup above returned non-null; here, not in the lookups, is where a
    // root that is not a ConstraintLayout fails.
    return new FragmentRevenueFlashListBinding((ConstraintLayout) rootView,
        accumulatedRevenueConstraintLayout, accumulatedRevenueTextView,
        accumulatedRevenueYoyGrowingConstraintLayout, accumulatedRevenueYoyGrowingTextView,
        accumulatedYoyConstraintLayout, accumulatedYoyTextView, headerConstraintLayout,
        headerHorizontalScrollView, industryTextView, isFirstUseRevenueConfirmClickView,
        isFirstUseRevenueConstraintLayout, isFirstUseRevenueListBubbleImageView,
        isFirstUseRevenueListImageView, binding_loadingInclude, momConstraintLayout, momTextView,
        monthlyRevenueConstraintLayout, monthlyRevenueGrowingConstraintLayout,
        monthlyRevenueGrowingTextView, monthlyRevenueLastYearConstraintLayout,
        monthlyRevenueLastYearTextView, monthlyRevenueTextView, monthlyRevenueYoyConstraintLayout,
        monthlyRevenueYoyGrowingConstraintLayout, monthlyRevenueYoyGrowingTextView,
        monthlyRevenueYoyTextView, revenueFlashListRecyclerView, revenueNewHighConstraintLayout,
        revenueNewHighSortView, revenueNewHighTextView, seasonallyRevenueConstraintLayout,
        seasonallyRevenueTextView, seasonallyYoyConstraintLayout, seasonallyYoyTextView,
        stockConstraintLayout, stockPriceConstraintLayout, stockPriceTextView, stockTextView,
        yearlyRevenueConstraintLayout, yearlyRevenueTextView, yearlyYoyConstraintLayout,
        yearlyYoyTextView);
  }
  // Runs only after a break, so id is the failed lookup's ID; getResourceName turns the numeric ID
  // into a readable name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  // The message carries the full resource name in package:type/entry form, for example "Missing
  // required view with ID: com.privovio.newsflash:id/mom_textView".
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
