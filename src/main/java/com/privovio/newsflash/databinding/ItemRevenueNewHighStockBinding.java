/*
 * Binds the views of the item_revenue_new_high_stock layout to typed public fields so callers can
 * reach each child without looking it up again. A caller gets an instance either from inflate,
 * which builds the layout and then hands its root to bind, or by calling bind directly on a root
 * that is already inflated. bind looks up every required child by ID in a fixed order and builds
 * the instance only when all of them are found; otherwise it throws, naming the first ID it could
 * not find. All references are final and are captured once, at bind time.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so instances come only from bind, which passes non-null views for
 * every field.
 */
public final class ItemRevenueNewHighStockBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the root it is given to
     * ConstraintLayout, so a root of any other type fails with ClassCastException only after every
     * child lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    public final View flashView;

    public final Guideline guideLine1;

    public final Guideline guideLine2;

    public final Guideline guideLine3;

    public final Guideline guideLine4;

    public final TextView highestRevenueInMonthTextView;

    public final TextView monthlyRevenueYoyTextView;

    public final TextView newRevenueTextView;

    public final MaterialButton revenueInHistoryStateMaterialButton;

    /**
     * Declared and looked up as ConstraintLayout, so code using this field must treat it as a
     * layout container and not as a TextView.
     */
    public final ConstraintLayout revenueNewHighTextView;

    public final ConstraintLayout revenueQuoteAfterConstraintLayout;

    public final MaterialButton revenueQuoteAfterMaterialButton;

    public final ConstraintLayout stockConstraintLayout;

    public final TextView stockIdTextView;

    public final TextView stockNameTextView;

    public final ConstraintLayout stockPriceConstraintLayout;

    public final MaterialCardView stockPriceMaterialCardView;

    public final TextView stockPriceQuoteChangeTextView;

    public final TextView stockPriceTextView;

    public final TextView stockQuoteBeforeTextView;

    public final View supportView;

    /**
     * Only stores the references without checking them, because bind has already rejected any null
     * view before calling here.
     */
    private ItemRevenueNewHighStockBinding(ConstraintLayout rootView, View flashView,
            Guideline guideLine1, Guideline guideLine2, Guideline guideLine3, Guideline guideLine4,
            TextView highestRevenueInMonthTextView, TextView monthlyRevenueYoyTextView,
            TextView newRevenueTextView, MaterialButton revenueInHistoryStateMaterialButton,
            ConstraintLayout revenueNewHighTextView,
            ConstraintLayout revenueQuoteAfterConstraintLayout,
            MaterialButton revenueQuoteAfterMaterialButton, ConstraintLayout stockConstraintLayout,
            TextView stockIdTextView, TextView stockNameTextView,
            ConstraintLayout stockPriceConstraintLayout,
            MaterialCardView stockPriceMaterialCardView, TextView stockPriceQuoteChangeTextView,
            TextView stockPriceTextView, TextView stockQuoteBeforeTextView, View supportView) {
        this.rootView = rootView;
        this.flashView = flashView;
        this.guideLine1 = guideLine1;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.guideLine4 = guideLine4;
        this.highestRevenueInMonthTextView = highestRevenueInMonthTextView;
        this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
        this.newRevenueTextView = newRevenueTextView;
        this.revenueInHistoryStateMaterialButton = revenueInHistoryStateMaterialButton;
        this.revenueNewHighTextView = revenueNewHighTextView;
        this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
        this.revenueQuoteAfterMaterialButton = revenueQuoteAfterMaterialButton;
        this.stockConstraintLayout = stockConstraintLayout;
        this.stockIdTextView = stockIdTextView;
        this.stockNameTextView = stockNameTextView;
        this.stockPriceConstraintLayout = stockPriceConstraintLayout;
        this.stockPriceMaterialCardView = stockPriceMaterialCardView;
        this.stockPriceQuoteChangeTextView = stockPriceQuoteChangeTextView;
        this.stockPriceTextView = stockPriceTextView;
        this.stockQuoteBeforeTextView = stockQuoteBeforeTextView;
        this.supportView = supportView;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot through a covariant override, so callers get
     * the ConstraintLayout without casting it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent, LayoutInflater ignores the
     * layout_ attributes on the layout's root element, so the caller must set layout params before
     * adding the view anywhere.
     */
    public static ItemRevenueNewHighStockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView.
     */
    public static ItemRevenueNewHighStockBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot fixed to false lets the inflater build LayoutParams
        // from the parent while still returning the inflated root, not the parent; bind needs that
        // root, so attaching happens separately below.
        View root = inflater.inflate(R.layout.item_revenue_new_high_stock, parent, false);
        if (attachToParent) {
            // Runs before bind, so if a required child is missing, the view is already attached to
            // parent when the exception propagates.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated root, for example a recycled item view, and returns a fully
     * populated binding or throws; no partially bound instance is ever returned.
     */
    public static ItemRevenueNewHighStockBinding bind(View rootView) {
        // Each lookup records its ID first so the first missing view can be reported.
        int id;
        // Every break leaves this block with id holding the ID of the lookup that just failed, and
        // only the return inside the block skips the error path below.
        missingId: {
            id = R.id.flash_view;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the ID, which is what the null checks test.
            View flashView = ViewBindings.findChildViewById(rootView, id);
            if (flashView == null) {
                break missingId;
            }

            id = R.id.guideLine1;
            // The library method's generic return is cast to the local's type, so a view with this
            // ID but of a different class throws ClassCastException here instead of reaching the
            // null check.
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

            // Lookups follow the order of the fields, so when several views are missing only the
            // first one in this order is reported; if both guideLine3 and support_view were
            // absent, the message would name guideLine3.
            id = R.id.highest_revenue_in_month_textView;
            TextView highestRevenueInMonthTextView = ViewBindings.findChildViewById(rootView, id);
            if (highestRevenueInMonthTextView == null) {
                break missingId;
            }

            id = R.id.monthly_revenue_yoy_textView;
            TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyRevenueYoyTextView == null) {
                break missingId;
            }

            id = R.id.new_revenue_textView;
            TextView newRevenueTextView = ViewBindings.findChildViewById(rootView, id);
            if (newRevenueTextView == null) {
                break missingId;
            }

            id = R.id.revenue_in_history_state_materialButton;
            MaterialButton revenueInHistoryStateMaterialButton = ViewBindings.findChildViewById(rootView, id);
            if (revenueInHistoryStateMaterialButton == null) {
                break missingId;
            }

            id = R.id.revenue_new_high_textView;
            ConstraintLayout revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
            if (revenueNewHighTextView == null) {
                break missingId;
            }

            id = R.id.revenue_quote_after_constraintLayout;
            ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (revenueQuoteAfterConstraintLayout == null) {
                break missingId;
            }

            id = R.id.revenue_quote_after_materialButton;
            MaterialButton revenueQuoteAfterMaterialButton = ViewBindings.findChildViewById(rootView, id);
            if (revenueQuoteAfterMaterialButton == null) {
                break missingId;
            }

            id = R.id.stock_constraintLayout;
            ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (stockConstraintLayout == null) {
                break missingId;
            }

            id = R.id.stock_id_textView;
            TextView stockIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockIdTextView == null) {
                break missingId;
            }

            id = R.id.stock_name_textView;
            TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockNameTextView == null) {
                break missingId;
            }

            id = R.id.stock_price_constraintLayout;
            ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (stockPriceConstraintLayout == null) {
                break missingId;
            }

            id = R.id.stock_price_materialCardView;
            MaterialCardView stockPriceMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (stockPriceMaterialCardView == null) {
                break missingId;
            }

            id = R.id.stock_price_quote_change_textView;
            TextView stockPriceQuoteChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockPriceQuoteChangeTextView == null) {
                break missingId;
            }

            id = R.id.stock_price_textView;
            TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockPriceTextView == null) {
                break missingId;
            }

            id = R.id.stock_quote_before_textView;
            TextView stockQuoteBeforeTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockQuoteBeforeTextView == null) {
                break missingId;
            }

            id = R.id.support_view;
            View supportView = ViewBindings.findChildViewById(rootView, id);
            if (supportView == null) {
                break missingId;
            }

            // Reached only when all twenty-one child lookups returned non-null.
            return new ItemRevenueNewHighStockBinding((ConstraintLayout) rootView, flashView,
                    guideLine1, guideLine2, guideLine3, guideLine4, highestRevenueInMonthTextView,
                    monthlyRevenueYoyTextView, newRevenueTextView, revenueInHistoryStateMaterialButton,
                    revenueNewHighTextView, revenueQuoteAfterConstraintLayout,
                    revenueQuoteAfterMaterialButton, stockConstraintLayout, stockIdTextView,
                    stockNameTextView, stockPriceConstraintLayout, stockPriceMaterialCardView,
                    stockPriceQuoteChangeTextView, stockPriceTextView, stockQuoteBeforeTextView,
                    supportView);
        }
        // Converts the numeric ID back to its full resource name in the form package:id/entry, so
        // a missing stock_price_textView yields a name ending in id/stock_price_textView;
        // Resources.getResourceName throws NotFoundException if the ID is unknown to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view with an exception, which propagates to whoever called bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
