/*
 * Wraps an inflated K-line fragment layout and gives typed references to its views, so callers
 * avoid repeated lookups. Both inflate methods turn the layout resource into a view tree and pass
 * its root to bind. bind looks up twenty required ids in a fixed order and either builds an
 * instance holding all of them or throws on the first id it cannot find. The fields are final and
 * set only by the private constructor that bind calls, so a caller gets a complete binding or an
 * exception, never a partial one.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.KMainCombinedChart;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubCombinedChart;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout.
 */
public final class FragmentKLineBinding implements ViewBinding {
    /**
     * Same object that bind received, cast to ConstraintLayout; kept private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout guestLockAllSubChartConstraintLayout;

    @NonNull
    public final ConstraintLayout lockAllSubChartConstraintLayout;

    @NonNull
    public final TextView lockAllSubChartHintTextView;

    @NonNull
    public final ImageFilterView lockAllSubChartImageView;

    @NonNull
    public final ConstraintLayout lockSubChart0ConstrainLayout;

    @NonNull
    public final FrameLayout lockSubChart0FrameLayout;

    @NonNull
    public final ConstraintLayout lockSubChart1ConstrainLayout;

    @NonNull
    public final FrameLayout lockSubChart1FrameLayout;

    /**
     * Declared with its concrete chart type so callers reach chart methods without casting. The
     * matching lookup in bind assigns to this type, so a view with the main_chart id but another
     * class fails there with a ClassCastException rather than later.
     */
    @NonNull
    public final KMainCombinedChart mainChart;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final SubCombinedChart subChart0;

    @NonNull
    public final SubCombinedChart subChart1;

    @NonNull
    public final LinearLayout subLegend0LinearLayout;

    @NonNull
    public final TextView subLegend0TextView;

    @NonNull
    public final LinearLayout subLegend1LinearLayout;

    @NonNull
    public final TextView subLegend1TextView;

    @NonNull
    public final TextView subLegendTitle0TextView;

    @NonNull
    public final TextView subLegendTitle1TextView;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView upgradeTextView;

    private FragmentKLineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout guestLockAllSubChartConstraintLayout,
            @NonNull ConstraintLayout lockAllSubChartConstraintLayout,
            @NonNull TextView lockAllSubChartHintTextView,
            @NonNull ImageFilterView lockAllSubChartImageView,
            @NonNull ConstraintLayout lockSubChart0ConstrainLayout,
            @NonNull FrameLayout lockSubChart0FrameLayout,
            @NonNull ConstraintLayout lockSubChart1ConstrainLayout,
            @NonNull FrameLayout lockSubChart1FrameLayout, @NonNull KMainCombinedChart mainChart,
            @NonNull TextView priceTextView, @NonNull SubCombinedChart subChart0,
            @NonNull SubCombinedChart subChart1, @NonNull LinearLayout subLegend0LinearLayout,
            @NonNull TextView subLegend0TextView, @NonNull LinearLayout subLegend1LinearLayout,
            @NonNull TextView subLegend1TextView, @NonNull TextView subLegendTitle0TextView,
            @NonNull TextView subLegendTitle1TextView, @NonNull TextView timeTextView,
            @NonNull TextView upgradeTextView) {
        // Stores references only; no view is configured here, so text, visibility and listeners
        // are not touched by the binding.
        this.rootView = rootView;
        this.guestLockAllSubChartConstraintLayout = guestLockAllSubChartConstraintLayout;
        this.lockAllSubChartConstraintLayout = lockAllSubChartConstraintLayout;
        this.lockAllSubChartHintTextView = lockAllSubChartHintTextView;
        this.lockAllSubChartImageView = lockAllSubChartImageView;
        this.lockSubChart0ConstrainLayout = lockSubChart0ConstrainLayout;
        this.lockSubChart0FrameLayout = lockSubChart0FrameLayout;
        this.lockSubChart1ConstrainLayout = lockSubChart1ConstrainLayout;
        this.lockSubChart1FrameLayout = lockSubChart1FrameLayout;
        this.mainChart = mainChart;
        this.priceTextView = priceTextView;
        this.subChart0 = subChart0;
        this.subChart1 = subChart1;
        this.subLegend0LinearLayout = subLegend0LinearLayout;
        this.subLegend0TextView = subLegend0TextView;
        this.subLegend1LinearLayout = subLegend1LinearLayout;
        this.subLegend1TextView = subLegend1TextView;
        this.subLegendTitle0TextView = subLegendTitle0TextView;
        this.subLegendTitle1TextView = subLegendTitle1TextView;
        this.timeTextView = timeTextView;
        this.upgradeTextView = upgradeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as stored at bind time; no lookup happens here, so repeated calls are
        // cheap and return the same object.
        return rootView;
    }

    @NonNull
    public static FragmentKLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no container to derive layout params from and
        // the root's own layout_ attributes are not applied; use the three-argument form when a
        // container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below, because LayoutInflater returns the
        // parent rather than the inflated view when asked to attach, and bind needs the layout's
        // own root. Passing parent here still lets the root's layout params be built for that
        // container.
        View root = inflater.inflate(R.layout.fragment_k_line, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups run inside bind, so a layout without one of the required ids fails here at
        // inflate time rather than when a field is first used.
        return bind(root);
    }

    @NonNull
    public static FragmentKLineBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failing lookup can still be read
        // after a break.
        int id;
        // Each lookup below sets id first and breaks out on null, so the first absent view in this
        // order is the one reported and later ids are not checked. For example, if main_chart is
        // absent but the eight ids before it are present, id ends as R.id.main_chart and the
        // message names it.
        missingId: {
            id = R.id.guest_lock_all_sub_chart_constraintLayout;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself, and its generic result is cast to the declared local type.
            ConstraintLayout guestLockAllSubChartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestLockAllSubChartConstraintLayout == null) {
                break missingId;
            }

            // Lookups follow the field order, so reordering these steps changes which id is
            // reported when several are absent, but not the result when all are present.
            id = R.id.lock_all_sub_chart_constraintLayout;
            ConstraintLayout lockAllSubChartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockAllSubChartConstraintLayout == null) {
                break missingId;
            }

            id = R.id.lock_all_sub_chart_hint_textView;
            TextView lockAllSubChartHintTextView = ViewBindings.findChildViewById(rootView, id);
            if (lockAllSubChartHintTextView == null) {
                break missingId;
            }

            id = R.id.lock_all_sub_chart_imageView;
            ImageFilterView lockAllSubChartImageView = ViewBindings.findChildViewById(rootView, id);
            if (lockAllSubChartImageView == null) {
                break missingId;
            }

            id = R.id.lock_sub_chart_0_constrainLayout;
            ConstraintLayout lockSubChart0ConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockSubChart0ConstrainLayout == null) {
                break missingId;
            }

            id = R.id.lock_sub_chart_0_frameLayout;
            FrameLayout lockSubChart0FrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockSubChart0FrameLayout == null) {
                break missingId;
            }

            id = R.id.lock_sub_chart_1_constrainLayout;
            ConstraintLayout lockSubChart1ConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockSubChart1ConstrainLayout == null) {
                break missingId;
            }

            id = R.id.lock_sub_chart_1_frameLayout;
            FrameLayout lockSubChart1FrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockSubChart1FrameLayout == null) {
                break missingId;
            }

            id = R.id.main_chart;
            KMainCombinedChart mainChart = ViewBindings.findChildViewById(rootView, id);
            if (mainChart == null) {
                break missingId;
            }

            id = R.id.price_textView;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.sub_chart_0;
            SubCombinedChart subChart0 = ViewBindings.findChildViewById(rootView, id);
            if (subChart0 == null) {
                break missingId;
            }

            id = R.id.sub_chart_1;
            SubCombinedChart subChart1 = ViewBindings.findChildViewById(rootView, id);
            if (subChart1 == null) {
                break missingId;
            }

            id = R.id.sub_legend_0_linearLayout;
            LinearLayout subLegend0LinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (subLegend0LinearLayout == null) {
                break missingId;
            }

            id = R.id.sub_legend_0_textView;
            TextView subLegend0TextView = ViewBindings.findChildViewById(rootView, id);
            if (subLegend0TextView == null) {
                break missingId;
            }

            id = R.id.sub_legend_1_linearLayout;
            LinearLayout subLegend1LinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (subLegend1LinearLayout == null) {
                break missingId;
            }

            id = R.id.sub_legend_1_textView;
            TextView subLegend1TextView = ViewBindings.findChildViewById(rootView, id);
            if (subLegend1TextView == null) {
                break missingId;
            }

            id = R.id.sub_legend_title_0_textView;
            TextView subLegendTitle0TextView = ViewBindings.findChildViewById(rootView, id);
            if (subLegendTitle0TextView == null) {
                break missingId;
            }

            id = R.id.sub_legend_title_1_textView;
            TextView subLegendTitle1TextView = ViewBindings.findChildViewById(rootView, id);
            if (subLegendTitle1TextView == null) {
                break missingId;
            }

            id = R.id.time_textView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.upgrade_textView;
            TextView upgradeTextView = ViewBindings.findChildViewById(rootView, id);
            if (upgradeTextView == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the cast assumes the layout's root
            // is a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentKLineBinding((ConstraintLayout) rootView,
                    guestLockAllSubChartConstraintLayout, lockAllSubChartConstraintLayout,
                    lockAllSubChartHintTextView, lockAllSubChartImageView,
                    lockSubChart0ConstrainLayout, lockSubChart0FrameLayout,
                    lockSubChart1ConstrainLayout, lockSubChart1FrameLayout, mainChart, priceTextView,
                    subChart0, subChart1, subLegend0LinearLayout, subLegend0TextView,
                    subLegend1LinearLayout, subLegend1TextView, subLegendTitle0TextView,
                    subLegendTitle1TextView, timeTextView, upgradeTextView);
        }
        // Turns the numeric id into its full resource name, e.g.
        // com.privovio.newsflash:id/main_chart, so the message points at the layout entry instead of
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; the NullPointerException carries the resource name built
        // just above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
