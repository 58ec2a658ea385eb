/*
 * Gives typed access to the market expectation fragment's view tree: twenty-four descendant views
 * plus a nested binding for an included loading layout. Inflation goes through inflate, which
 * always ends in bind. bind looks up each id in field order, stops at the first one it cannot find
 * and throws with that id's resource name; otherwise it builds an instance through the private
 * constructor. The included layout is found as a plain view and handed to
 * LayoutLoadingBinding.bind partway through the sequence, so its binding is made before the later
 * ids are checked. Instances hold only final references and change nothing in the views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.charts.components.CustomCombinedChart;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding. The root it reports is the ConstraintLayout that bind received, so it
 * can be returned wherever a view for this layout is expected.
 */
public final class FragmentMarketExpectationBinding implements ViewBinding {
    /**
     * Private and final; only getRoot exposes it, and it is the same object passed to bind,
     * narrowed to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateHeaderTextView;

    @NonNull
    public final TextView estimedRevenueHeaderTextView;

    @NonNull
    public final ConstraintLayout headerConstraintLayout;

    /**
     * Unlike the other fields, this holds a LayoutLoadingBinding built from the included view
     * rather than the view itself, so the included layout's children are reached through it.
     */
    @NonNull
    public final LayoutLoadingBinding loadingInclude;

    @NonNull
    public final ConstraintLayout marketExceptionHeaderConstraintLayout;

    @NonNull
    public final TextView marketExceptionHeaderTextView;

    @NonNull
    public final RecyclerView marketExceptionRecyclerView;

    /**
     * Declared as MaterialButton, so a view with this id but any other class fails at the lookup
     * in bind with a ClassCastException.
     */
    @NonNull
    public final MaterialButton marketExceptionTitleMaterialButton;

    @NonNull
    public final TextView marketExceptionTitleTextView;

    @NonNull
    public final TextView monthlyRevenueChartStockPriceYAxisUnitTextView;

    @NonNull
    public final TextView monthlyRevenueHeaderTextView;

    @NonNull
    public final ConstraintLayout monthlyRevenuePricingConstraintLayout;

    @NonNull
    public final TextView monthlyRevenuePricingDateTextView;

    @NonNull
    public final TextView monthlyRevenuePricingRevenueTextView;

    @NonNull
    public final TextView monthlyRevenuePricingRevenueTitleTextView;

    @NonNull
    public final TextView monthlyRevenuePricingStockPriceTextView;

    @NonNull
    public final TextView monthlyRevenuePricingStockPriceTitleTextView;

    @NonNull
    public final TextView monthlyRevenuePricingTimeTextView;

    /**
     * Typed as CustomCombinedChart so callers reach its own methods without a cast; the lookup in
     * bind enforces that type the same way.
     */
    @NonNull
    public final CustomCombinedChart priceChart;

    @NonNull
    public final ConstraintLayout priceChartConstraintLayout;

    @NonNull
    public final LinearLayout priceChartLabelLinearLayout;

    @NonNull
    public final TextView priceChartNodataTextView;

    /**
     * Kept as Guideline rather than View so ConstraintLayout's guideline position methods can be
     * called on it directly.
     */
    @NonNull
    public final Guideline revenuePricingLeftXGuideline;

    @NonNull
    public final Guideline revenuePricingRightXGuideline;

    @NonNull
    public final ConstraintLayout titleConstraintLayout;

    /**
     * Private. bind calls it only once every lookup, including the included layout, has succeeded,
     * so no field is ever null.
     */
    private FragmentMarketExpectationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateHeaderTextView, @NonNull TextView estimedRevenueHeaderTextView,
            @NonNull ConstraintLayout headerConstraintLayout,
            @NonNull LayoutLoadingBinding loadingInclude,
            @NonNull ConstraintLayout marketExceptionHeaderConstraintLayout,
            @NonNull TextView marketExceptionHeaderTextView,
            @NonNull RecyclerView marketExceptionRecyclerView,
            @NonNull MaterialButton marketExceptionTitleMaterialButton,
            @NonNull TextView marketExceptionTitleTextView,
            @NonNull TextView monthlyRevenueChartStockPriceYAxisUnitTextView,
            @NonNull TextView monthlyRevenueHeaderTextView,
            @NonNull ConstraintLayout monthlyRevenuePricingConstraintLayout,
            @NonNull TextView monthlyRevenuePricingDateTextView,
            @NonNull TextView monthlyRevenuePricingRevenueTextView,
            @NonNull TextView monthlyRevenuePricingRevenueTitleTextView,
            @NonNull TextView monthlyRevenuePricingStockPriceTextView,
            @NonNull TextView monthlyRevenuePricingStockPriceTitleTextView,
            @NonNull TextView monthlyRevenuePricingTimeTextView,
            @NonNull CustomCombinedChart priceChart,
            @NonNull ConstraintLayout priceChartConstraintLayout,
            @NonNull LinearLayout priceChartLabelLinearLayout,
            @NonNull TextView priceChartNodataTextView,
            @NonNull Guideline revenuePricingLeftXGuideline,
            @NonNull Guideline revenuePricingRightXGuideline,
            @NonNull ConstraintLayout titleConstraintLayout) {
        // Plain assignments; no text, visibility or adapter is set here, so the views stay exactly
        // as inflated.
        this.rootView = rootView;
        this.dateHeaderTextView = dateHeaderTextView;
        this.estimedRevenueHeaderTextView = estimedRevenueHeaderTextView;
        this.headerConstraintLayout = headerConstraintLayout;
        this.loadingInclude = loadingInclude;
        this.marketExceptionHeaderConstraintLayout = marketExceptionHeaderConstraintLayout;
        this.marketExceptionHeaderTextView = marketExceptionHeaderTextView;
        this.marketExceptionRecyclerView = marketExceptionRecyclerView;
        this.marketExceptionTitleMaterialButton = marketExceptionTitleMaterialButton;
        this.marketExceptionTitleTextView = marketExceptionTitleTextView;
        this.monthlyRevenueChartStockPriceYAxisUnitTextView = monthlyRevenueChartStockPriceYAxisUnitTextView;
        this.monthlyRevenueHeaderTextView = monthlyRevenueHeaderTextView;
        this.monthlyRevenuePricingConstraintLayout = monthlyRevenuePricingConstraintLayout;
        this.monthlyRevenuePricingDateTextView = monthlyRevenuePricingDateTextView;
        this.monthlyRevenuePricingRevenueTextView = monthlyRevenuePricingRevenueTextView;
        this.monthlyRevenuePricingRevenueTitleTextView = monthlyRevenuePricingRevenueTitleTextView;
        this.monthlyRevenuePricingStockPriceTextView = monthlyRevenuePricingStockPriceTextView;
        this.monthlyRevenuePricingStockPriceTitleTextView = monthlyRevenuePricingStockPriceTitleTextView;
        this.monthlyRevenuePricingTimeTextView = monthlyRevenuePricingTimeTextView;
        this.priceChart = priceChart;
        this.priceChartConstraintLayout = priceChartConstraintLayout;
        this.priceChartLabelLinearLayout = priceChartLabelLinearLayout;
        this.priceChartNodataTextView = priceChartNodataTextView;
        this.revenuePricingLeftXGuideline = revenuePricingLeftXGuideline;
        this.revenuePricingRightXGuideline = revenuePricingRightXGuideline;
        this.titleConstraintLayout = titleConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root without any lookup; each call returns the same object.
        return rootView;
    }

    @NonNull
    public static FragmentMarketExpectationBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: there is no container to build layout params for the root, so its layout_
        // attributes are not applied; prefer the three-argument overload when the container is
        // known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketExpectationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because asking LayoutInflater to
        // attach makes it return the parent, and bind must receive this layout's own root. A
        // non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_market_expectation, parent, false);
        // A true flag needs a non-null parent, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups run inside bind, so a layout without any required id fails here rather than
        // at first field use.
        return bind(root);
    }

    @NonNull
    public static FragmentMarketExpectationBinding bind(@NonNull View rootView) {
        // Lives outside the labeled block so the code after the block can still read the id of the
        // lookup that failed.
        int id;
        // Each step writes id before looking it up and breaks on null, so the first absent id in
        // this order is reported and the rest go unchecked. For example, if only price_chart and
        // title_constraintLayout were absent, the message names price_chart because it comes
        // first.
        missingId: {
            id = R.id.date_header_textView;
            // findChildViewById searches rootView's descendants, not rootView itself, and the
            // result is cast to the local's declared type.
            TextView dateHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateHeaderTextView == null) {
                break missingId;
            }

            id = R.id.estimed_revenue_header_textView;
            TextView estimedRevenueHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (estimedRevenueHeaderTextView == null) {
                break missingId;
            }

            id = R.id.header_constraintLayout;
            ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerConstraintLayout == null) {
                break missingId;
            }

            id = R.id.loading_include;
            // Found as a plain View because it is the root of an included layout rather than a
            // typed field of this class; the null check still reports loading_include by name if
            // no descendant carries this id.
            View loadingInclude = ViewBindings.findChildViewById(rootView, id);
            if (loadingInclude == null) {
                break missingId;
            }
            // Wraps the included root in its own binding right away, before the remaining ids are
            // checked, so anything LayoutLoadingBinding.bind throws surfaces ahead of a later
            // absent id in this layout.
            LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

            id = R.id.market_exception_header_constraintLayout;
            // From here on the lookups keep following the field order, so reordering them would
            // change which id is reported when several are absent.
            ConstraintLayout marketExceptionHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketExceptionHeaderConstraintLayout == null) {
                break missingId;
            }

            id = R.id.market_exception_header_textView;
            TextView marketExceptionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (marketExceptionHeaderTextView == null) {
                break missingId;
            }

            id = R.id.market_exception_recyclerView;
            // Looked up only; no adapter or layout manager is set here, so both stay as inflation
            // left them.
            RecyclerView marketExceptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (marketExceptionRecyclerView == null) {
                break missingId;
            }

            id = R.id.market_exception_title_materialButton;
            MaterialButton marketExceptionTitleMaterialButton = ViewBindings.findChildViewById(rootView, id);
            if (marketExceptionTitleMaterialButton == null) {
                break missingId;
            }

            id = R.id.market_exception_title_textView;
            TextView marketExceptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (marketExceptionTitleTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_chart_stock_price_y_axis_unit_textView;
            TextView monthlyRevenueChartStockPriceYAxisUnitTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenueChartStockPriceYAxisUnitTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_header_textView;
            TextView monthlyRevenueHeaderTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenueHeaderTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_constraintLayout;
            ConstraintLayout monthlyRevenuePricingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingConstraintLayout == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_date_textView;
            TextView monthlyRevenuePricingDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingDateTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_revenue_textView;
            TextView monthlyRevenuePricingRevenueTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingRevenueTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_revenue_title_textView;
            TextView monthlyRevenuePricingRevenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingRevenueTitleTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_stock_price_textView;
            TextView monthlyRevenuePricingStockPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingStockPriceTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_stock_price_title_textView;
            TextView monthlyRevenuePricingStockPriceTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingStockPriceTitleTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_pricing_time_textView;
            TextView monthlyRevenuePricingTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenuePricingTimeTextView == null) {
                break missingId;
            }

            id = R.id.price_chart;
            CustomCombinedChart priceChart = ViewBindings.findChildViewById(rootView, id);
            if (priceChart == null) {
                break missingId;
            }

            id = R.id.price_chart_constraintLayout;
            ConstraintLayout priceChartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceChartConstraintLayout == null) {
                break missingId;
            }

            id = R.id.price_chart_label_linearLayout;
            LinearLayout priceChartLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceChartLabelLinearLayout == null) {
                break missingId;
            }

            id = R.id.price_chart_nodata_textView;
            TextView priceChartNodataTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceChartNodataTextView == null) {
                break missingId;
            }

            // The two Guideline lookups are checked like any other view, so a layout that drops
            // either guideline fails binding even though guidelines draw nothing.
            id = R.id.revenue_pricing_left_x_guideline;
            Guideline revenuePricingLeftXGuideline = ViewBindings.findChildViewById(rootView, id);
            if (revenuePricingLeftXGuideline == null) {
                break missingId;
            }

            id = R.id.revenue_pricing_right_x_guideline;
            Guideline revenuePricingRightXGuideline = ViewBindings.findChildViewById(rootView, id);
            if (revenuePricingRightXGuideline == null) {
                break missingId;
            }

            id = R.id.title_constraintLayout;
            ConstraintLayout titleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleConstraintLayout == null) {
                break missingId;
            }

            // Only reached after all lookups passed. binding_loadingInclude goes where the
            // constructor expects the nested binding, and the root cast assumes the layout's top
            // element is a ConstraintLayout, throwing ClassCastException otherwise.
            return new FragmentMarketExpectationBinding((ConstraintLayout) rootView,
                    dateHeaderTextView, estimedRevenueHeaderTextView, headerConstraintLayout,
                    binding_loadingInclude, marketExceptionHeaderConstraintLayout,
                    marketExceptionHeaderTextView, marketExceptionRecyclerView,
                    marketExceptionTitleMaterialButton, marketExceptionTitleTextView,
                    monthlyRevenueChartStockPriceYAxisUnitTextView, monthlyRevenueHeaderTextView,
                    monthlyRevenuePricingConstraintLayout, monthlyRevenuePricingDateTextView,
                    monthlyRevenuePricingRevenueTextView, monthlyRevenuePricingRevenueTitleTextView,
                    monthlyRevenuePricingStockPriceTextView,
                    monthlyRevenuePricingStockPriceTitleTextView, monthlyRevenuePricingTimeTextView,
                    priceChart, priceChartConstraintLayout, priceChartLabelLinearLayout,
                    priceChartNodataTextView, revenuePricingLeftXGuideline,
                    revenuePricingRightXGuideline, titleConstraintLayout);
        }
        // Resolves the last attempted id to its full resource name, e.g.
        // com.privovio.newsflash:id/price_chart, so the message names the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Only a break reaches this line; the NullPointerException carries the name resolved above
        // rather than the bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
