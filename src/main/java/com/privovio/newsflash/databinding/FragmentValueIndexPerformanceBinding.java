/*
 * Holds direct references to the views of the fragment_value_index_performance layout so that
 * callers reach them through fields instead of repeated lookups. Either inflate overload creates
 * the layout and hands its root to bind, and bind can also be called on a view that was inflated
 * elsewhere. bind looks up each required child by ID in a fixed order and, once all are found,
 * passes them to the private constructor. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID. A finished instance exposes only final fields and the root,
 * so it keeps no other state.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.main.pickstock.chart.ValueIndexPerformanceChart;

/**
 * Instances come only from bind, because the constructor is private, and every field is non-null
 * once an instance exists.
 */
public final class FragmentValueIndexPerformanceBinding implements ViewBinding {
  /**
   * The layout root. bind casts the same view a second time for
   * valueIndexPerformanceConstraintLayout, so both references point at one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields form three parallel groups prefixed day, long and month, each with a chart, a
   * container, a deco view and pricing, pricing-date, time, unit and text views. The day and month
   * groups also carry rate greater and rate less deco views.
   */
  @NonNull
  public final ValueIndexPerformanceChart dayReturnChart;

  @NonNull
  public final ConstraintLayout dayReturnConstraintLayout;

  @NonNull
  public final View dayReturnDecoView;

  @NonNull
  public final TextView dayReturnPricingDateTextView;

  @NonNull
  public final TextView dayReturnPricingTextView;

  @NonNull
  public final View dayReturnRateGreaterDecoView;

  @NonNull
  public final View dayReturnRateLessDecoView;

  @NonNull
  public final TextView dayReturnTextView;

  @NonNull
  public final TextView dayReturnTimeTextView;

  @NonNull
  public final TextView dayReturnUnitTextView;

  /**
   * The long group has no rate greater or rate less deco views, and has a pricing deco view
   * instead.
   */
  @NonNull
  public final ValueIndexPerformanceChart longReturnChart;

  @NonNull
  public final ConstraintLayout longReturnConstraintLayout;

  @NonNull
  public final View longReturnDecoView;

  @NonNull
  public final TextView longReturnPricingDateTextView;

  @NonNull
  public final View longReturnPricingDecoView;

  @NonNull
  public final TextView longReturnPricingTextView;

  @NonNull
  public final TextView longReturnTextView;

  @NonNull
  public final TextView longReturnTimeTextView;

  @NonNull
  public final TextView longReturnUnitTextView;

  @NonNull
  public final ValueIndexPerformanceChart monthReturnChart;

  @NonNull
  public final ConstraintLayout monthReturnConstraintLayout;

  @NonNull
  public final View monthReturnDecoView;

  @NonNull
  public final TextView monthReturnPricingDateTextView;

  @NonNull
  public final TextView monthReturnPricingTextView;

  @NonNull
  public final View monthReturnRateGreaterDecoView;

  @NonNull
  public final View monthReturnRateLessDecoView;

  @NonNull
  public final TextView monthReturnTextView;

  @NonNull
  public final TextView monthReturnTimeTextView;

  @NonNull
  public final TextView monthReturnUnitTextView;

  /**
   * These two fields belong to none of the three groups. Like every other field they are required,
   * so the layout must contain both IDs or bind throws.
   */
  @NonNull
  public final View tw0050LongReturnPricingDecoView;

  @NonNull
  public final TextView tw0050LongReturnPricingTextView;

  /**
   * This is the root view itself, not a child found by ID, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout valueIndexPerformanceConstraintLayout;

  @NonNull
  public final LinearLayout valueIndexPerformanceLinearLayout;

  @NonNull
  public final NestedScrollView valueIndexPerformanceScrollView;

  /**
   * Only stores references that bind has already checked, and performs no checks of its own. Many
   * neighbouring parameters share a type, so swapping two of them would still compile while wiring
   * the wrong views.
   */
  private FragmentValueIndexPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValueIndexPerformanceChart dayReturnChart,
      @NonNull ConstraintLayout dayReturnConstraintLayout, @NonNull View dayReturnDecoView,
      @NonNull TextView dayReturnPricingDateTextView, @NonNull TextView dayReturnPricingTextView,
      @NonNull View dayReturnRateGreaterDecoView, @NonNull View dayReturnRateLessDecoView,
      @NonNull TextView dayReturnTextView, @NonNull TextView dayReturnTimeTextView,
      @NonNull TextView dayReturnUnitTextView, @NonNull ValueIndexPerformanceChart longReturnChart,
      @NonNull ConstraintLayout longReturnConstraintLayout, @NonNull View longReturnDecoView,
      @NonNull TextView longReturnPricingDateTextView, @NonNull View longReturnPricingDecoView,
      @NonNull TextView longReturnPricingTextView, @NonNull TextView longReturnTextView,
      @NonNull TextView longReturnTimeTextView, @NonNull TextView longReturnUnitTextView,
      @NonNull ValueIndexPerformanceChart monthReturnChart,
      @NonNull ConstraintLayout monthReturnConstraintLayout, @NonNull View monthReturnDecoView,
      @NonNull TextView monthReturnPricingDateTextView, @NonNull TextView monthReturnPricingTextView,
      @NonNull View monthReturnRateGreaterDecoView, @NonNull View monthReturnRateLessDecoView,
      @NonNull TextView monthReturnTextView, @NonNull TextView monthReturnTimeTextView,
      @NonNull TextView monthReturnUnitTextView, @NonNull View tw0050LongReturnPricingDecoView,
      @NonNull TextView tw0050LongReturnPricingTextView,
      @NonNull ConstraintLayout valueIndexPerformanceConstraintLayout,
      @NonNull LinearLayout valueIndexPerformanceLinearLayout,
      @NonNull NestedScrollView valueIndexPerformanceScrollView) {
    this.rootView = rootView;
    this.dayReturnChart = dayReturnChart;
    this.dayReturnConstraintLayout = dayReturnConstraintLayout;
    this.dayReturnDecoView = dayReturnDecoView;
    this.dayReturnPricingDateTextView = dayReturnPricingDateTextView;
    this.dayReturnPricingTextView = dayReturnPricingTextView;
    this.dayReturnRateGreaterDecoView = dayReturnRateGreaterDecoView;
    this.dayReturnRateLessDecoView = dayReturnRateLessDecoView;
    this.dayReturnTextView = dayReturnTextView;
    this.dayReturnTimeTextView = dayReturnTimeTextView;
    this.dayReturnUnitTextView = dayReturnUnitTextView;
    this.longReturnChart = longReturnChart;
    this.longReturnConstraintLayout = longReturnConstraintLayout;
    this.longReturnDecoView = longReturnDecoView;
    this.longReturnPricingDateTextView = longReturnPricingDateTextView;
    this.longReturnPricingDecoView = longReturnPricingDecoView;
    this.longReturnPricingTextView = longReturnPricingTextView;
    this.longReturnTextView = longReturnTextView;
    this.longReturnTimeTextView = longReturnTimeTextView;
    this.longReturnUnitTextView = longReturnUnitTextView;
    this.monthReturnChart = monthReturnChart;
    this.monthReturnConstraintLayout = monthReturnConstraintLayout;
    this.monthReturnDecoView = monthReturnDecoView;
    this.monthReturnPricingDateTextView = monthReturnPricingDateTextView;
    this.monthReturnPricingTextView = monthReturnPricingTextView;
    this.monthReturnRateGreaterDecoView = monthReturnRateGreaterDecoView;
    this.monthReturnRateLessDecoView = monthReturnRateLessDecoView;
    this.monthReturnTextView = monthReturnTextView;
    this.monthReturnTimeTextView = monthReturnTimeTextView;
    this.monthReturnUnitTextView = monthReturnUnitTextView;
    this.tw0050LongReturnPricingDecoView = tw0050LongReturnPricingDecoView;
    this.tw0050LongReturnPricingTextView = tw0050LongReturnPricingTextView;
    this.valueIndexPerformanceConstraintLayout = valueIndexPerformanceConstraintLayout;
    this.valueIndexPerformanceLinearLayout = valueIndexPerformanceLinearLayout;
    this.valueIndexPerformanceScrollView = valueIndexPerformanceScrollView;
  }

  /**
   * Returns the root exactly as bind received it, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's own
   * layout size attributes take effect only once the caller adds it to a container.
   */
  @NonNull
  public static FragmentValueIndexPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static FragmentValueIndexPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the layout root itself and not the
    // parent. The parent is still passed so that LayoutInflater can create layout params for the
    // root from it.
    View root = inflater.inflate(R.layout.fragment_value_index_performance, parent, false);
    // Adding the view after inflation means root stays the layout root whichever way
    // attachToParent is set, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy matches the layout. rootView must be a ConstraintLayout,
   * otherwise the casts below throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentValueIndexPerformanceBinding bind(@NonNull View rootView) {
    // Always holds the ID that is currently being looked up, so the error path after the block can
    // name exactly the view that failed.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path, and a complete
    // set of views returns from inside it. The label and the later String local share the name
    // missingId without clashing, because labels and variables live in separate namespaces.
    missingId: {
      // Lookups follow the alphabetical order of the field names and stop at the first failure.
      // For a layout lacking both day_return_deco_view and month_return_chart, only
      // day_return_deco_view is reported.
      id = R.id.day_return_chart;
      // findChildViewById searches below rootView and yields null when no view carries the ID. If
      // a view is found but has a different type, the assignment throws ClassCastException.
      ValueIndexPerformanceChart dayReturnChart = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnChart == null) {
        break missingId;
      }

      id = R.id.day_return_constraintLayout;
      ConstraintLayout dayReturnConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.day_return_deco_view;
      View dayReturnDecoView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnDecoView == null) {
        break missingId;
      }

      id = R.id.day_return_pricing_date_textView;
      TextView dayReturnPricingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnPricingDateTextView == null) {
        break missingId;
      }

      id = R.id.day_return_pricing_textView;
      TextView dayReturnPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnPricingTextView == null) {
        break missingId;
      }

      id = R.id.day_return_rate_greater_deco_view;
      View dayReturnRateGreaterDecoView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnRateGreaterDecoView == null) {
        break missingId;
      }

      id = R.id.day_return_rate_less_deco_view;
      View dayReturnRateLessDecoView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnRateLessDecoView == null) {
        break missingId;
      }

      id = R.id.day_return_textView;
      TextView dayReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnTextView == null) {
        break missingId;
      }

      id = R.id.day_return_time_textView;
      TextView dayReturnTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnTimeTextView == null) {
        break missingId;
      }

      id = R.id.day_return_unit_textView;
      TextView dayReturnUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayReturnUnitTextView == null) {
        break missingId;
      }

      id = R.id.long_return_chart;
      ValueIndexPerformanceChart longReturnChart = ViewBindings.findChildViewById(rootView, id);
      if (longReturnChart == null) {
        break missingId;
      }

      id = R.id.long_return_constraintLayout;
      ConstraintLayout longReturnConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (longReturnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.long_return_deco_view;
      View longReturnDecoView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnDecoView == null) {
        break missingId;
      }

      id = R.id.long_return_pricing_date_textView;
      TextView longReturnPricingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnPricingDateTextView == null) {
        break missingId;
      }

      id = R.id.long_return_pricing_deco_view;
      View longReturnPricingDecoView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnPricingDecoView == null) {
        break missingId;
      }

      id = R.id.long_return_pricing_textView;
      TextView longReturnPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnPricingTextView == null) {
        break missingId;
      }

      id = R.id.long_return_textView;
      TextView longReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnTextView == null) {
        break missingId;
      }

      id = R.id.long_return_time_textView;
      TextView longReturnTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnTimeTextView == null) {
        break missingId;
      }

      id = R.id.long_return_unit_textView;
      TextView longReturnUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (longReturnUnitTextView == null) {
        break missingId;
      }

      id = R.id.month_return_chart;
      ValueIndexPerformanceChart monthReturnChart = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnChart == null) {
        break missingId;
      }

      id = R.id.month_return_constraintLayout;
      ConstraintLayout monthReturnConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnConstraintLayout == null) {
        break missingId;
      }

      id = R.id.month_return_deco_view;
      View monthReturnDecoView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnDecoView == null) {
        break missingId;
      }

      id = R.id.month_return_pricing_date_textView;
      TextView monthReturnPricingDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnPricingDateTextView == null) {
        break missingId;
      }

      id = R.id.month_return_pricing_textView;
      TextView monthReturnPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnPricingTextView == null) {
        break missingId;
      }

      id = R.id.month_return_rate_greater_deco_view;
      View monthReturnRateGreaterDecoView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnRateGreaterDecoView == null) {
        break missingId;
      }

      id = R.id.month_return_rate_less_deco_view;
      View monthReturnRateLessDecoView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnRateLessDecoView == null) {
        break missingId;
      }

      id = R.id.month_return_textView;
      TextView monthReturnTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnTextView == null) {
        break missingId;
      }

      id = R.id.month_return_time_textView;
      TextView monthReturnTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnTimeTextView == null) {
        break missingId;
      }

      id = R.id.month_return_unit_textView;
      TextView monthReturnUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthReturnUnitTextView == null) {
        break missingId;
      }

      // The tw0050 views are checked after the month group only because of the alphabetical order.
      // A missing one is still reported by its own ID.
      id = R.id.tw0050_long_return_pricing_deco_view;
      View tw0050LongReturnPricingDecoView = ViewBindings.findChildViewById(rootView, id);
      if (tw0050LongReturnPricingDecoView == null) {
        break missingId;
      }

      id = R.id.tw0050_long_return_pricing_textView;
      TextView tw0050LongReturnPricingTextView = ViewBindings.findChildViewById(rootView, id);
      if (tw0050LongReturnPricingTextView == null) {
        break missingId;
      }

      // No lookup or null check happens here. id still holds the tw0050 text view's ID at this
      // point, but every later lookup reassigns it before any break, so error messages stay
      // accurate.
      ConstraintLayout valueIndexPerformanceConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.value_index_performance_linearLayout;
      LinearLayout valueIndexPerformanceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueIndexPerformanceLinearLayout == null) {
        break missingId;
      }

      // This is the last lookup, so a missing scroll view is detected only after all other views
      // have been found.
      id = R.id.value_index_performance_scrollView;
      NestedScrollView valueIndexPerformanceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (valueIndexPerformanceScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all arguments are non-null. The root is
      // passed twice, once as the private root and once as valueIndexPerformanceConstraintLayout.
      return new FragmentValueIndexPerformanceBinding((ConstraintLayout) rootView, dayReturnChart,
          dayReturnConstraintLayout, dayReturnDecoView, dayReturnPricingDateTextView,
          dayReturnPricingTextView, dayReturnRateGreaterDecoView, dayReturnRateLessDecoView,
          dayReturnTextView, dayReturnTimeTextView, dayReturnUnitTextView, longReturnChart,
          longReturnConstraintLayout, longReturnDecoView, longReturnPricingDateTextView,
          longReturnPricingDecoView, longReturnPricingTextView, longReturnTextView,
          longReturnTimeTextView, longReturnUnitTextView, monthReturnChart,
          monthReturnConstraintLayout, monthReturnDecoView, monthReturnPricingDateTextView,
          monthReturnPricingTextView, monthReturnRateGreaterDecoView, monthReturnRateLessDecoView,
          monthReturnTextView, monthReturnTimeTextView, monthReturnUnitTextView,
          tw0050LongReturnPricingDecoView, tw0050LongReturnPricingTextView,
          valueIndexPerformanceConstraintLayout, valueIndexPerformanceLinearLayout,
          valueIndexPerformanceScrollView);
    }
    // getResourceName turns the integer ID into its qualified name, such as one ending in
    // id/day_return_chart, so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
