/*
 * Holds typed references to twelve views of the item_stock_state layout under a ConstraintLayout
 * root, including three Guideline helpers and a FrameLayout container. Both inflate methods end in
 * bind, which also accepts a root inflated elsewhere. bind checks every id in field order and
 * constructs the binding only when all twelve are found; otherwise it throws a
 * NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.mobilebackend.generaltools.CandlestickView;
import com.privovio.newsflash.R;

public final class ItemStockStateBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, already typed as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CandlestickView candlestickCandlestickView;

    @NonNull
    public final ImageView chartImageView;

    @NonNull
    public final View flashView;

    /**
     * Guidelines are views in the tree, so a missing guideline id fails bind just like a missing
     * text view, even though guidelines draw nothing.
     */
    @NonNull
    public final Guideline guideline64;

    @NonNull
    public final Guideline guideline65;

    @NonNull
    public final Guideline guideline66;

    @NonNull
    public final TextView nowPriceTextView;

    /**
     * Bound separately from the two priceChanged text views; bind finds all three by id among the
     * root's descendants regardless of how they are nested.
     */
    @NonNull
    public final FrameLayout priceChangedContainerFrameLayout;

    @NonNull
    public final TextView priceChangedPercentageTextView;

    @NonNull
    public final TextView priceChangedTextView;

    @NonNull
    public final TextView stockIdTextView;

    @NonNull
    public final TextView stockNameTextView;

    /**
     * Private; only bind calls it, after every argument has been checked against null.
     */
    private ItemStockStateBinding(@NonNull ConstraintLayout rootView,
            @NonNull CandlestickView candlestickCandlestickView,
            @NonNull ImageView chartImageView, @NonNull View flashView,
            @NonNull Guideline guideline64, @NonNull Guideline guideline65,
            @NonNull Guideline guideline66, @NonNull TextView nowPriceTextView,
            @NonNull FrameLayout priceChangedContainerFrameLayout,
            @NonNull TextView priceChangedPercentageTextView,
            @NonNull TextView priceChangedTextView, @NonNull TextView stockIdTextView,
            @NonNull TextView stockNameTextView) {
        this.rootView = rootView;
        this.candlestickCandlestickView = candlestickCandlestickView;
        this.chartImageView = chartImageView;
        this.flashView = flashView;
        this.guideline64 = guideline64;
        this.guideline65 = guideline65;
        this.guideline66 = guideline66;
        this.nowPriceTextView = nowPriceTextView;
        this.priceChangedContainerFrameLayout = priceChangedContainerFrameLayout;
        this.priceChangedPercentageTextView = priceChangedPercentageTextView;
        this.priceChangedTextView = priceChangedTextView;
        this.stockIdTextView = stockIdTextView;
        this.stockNameTextView = stockNameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStockStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root's layout_ attributes are
        // not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStockStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params for the
        // parent's type without adding the view; the separate add below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_stock_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView, not rootView itself, and the result is cast to the
     * local variable's type, so a wrong view class under an id throws ClassCastException.
     */
    @NonNull
    public static ItemStockStateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The label lets every failed check jump to the shared error path with id set to the view
        // just looked up.
        missingId: {
            id = R.id.candlestick_candlestickView;
            CandlestickView candlestickCandlestickView = ViewBindings.findChildViewById(rootView, id);
            if (candlestickCandlestickView == null) {
                break missingId;
            }

            id = R.id.chart_imageView;
            ImageView chartImageView = ViewBindings.findChildViewById(rootView, id);
            if (chartImageView == null) {
                break missingId;
            }

            // The flash_view id is also bound by ItemUnexecutedAskBinding; the search is scoped to
            // this rootView, so the two layouts never pick up each other's view.
            id = R.id.flash_view;
            View flashView = ViewBindings.findChildViewById(rootView, id);
            if (flashView == null) {
                break missingId;
            }

            id = R.id.guideline64;
            Guideline guideline64 = ViewBindings.findChildViewById(rootView, id);
            if (guideline64 == null) {
                break missingId;
            }

            id = R.id.guideline65;
            Guideline guideline65 = ViewBindings.findChildViewById(rootView, id);
            if (guideline65 == null) {
                break missingId;
            }

            id = R.id.guideline66;
            Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
            if (guideline66 == null) {
                break missingId;
            }

            id = R.id.now_price_textView;
            TextView nowPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (nowPriceTextView == null) {
                break missingId;
            }

            id = R.id.price_changed_container_frameLayout;
            FrameLayout priceChangedContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceChangedContainerFrameLayout == null) {
                break missingId;
            }

            id = R.id.price_changed_percentage_textView;
            TextView priceChangedPercentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceChangedPercentageTextView == null) {
                break missingId;
            }

            id = R.id.price_changed_textView;
            TextView priceChangedTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceChangedTextView == null) {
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

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemStockStateBinding((ConstraintLayout) rootView,
                    candlestickCandlestickView, chartImageView, flashView, guideline64, guideline65,
                    guideline66, nowPriceTextView, priceChangedContainerFrameLayout,
                    priceChangedPercentageTextView, priceChangedTextView, stockIdTextView,
                    stockNameTextView);
        }
        // Converts the int id to its "package:type/entry" name. If, say, only stock_name_textView
        // is missing, all eleven earlier checks pass and the message ends in
        // ":id/stock_name_textView".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries only the first missing id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
