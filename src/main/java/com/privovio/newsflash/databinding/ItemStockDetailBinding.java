/*
 * Holds typed references to the fourteen views of the item_stock_detail layout under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * child id in a fixed order. It builds the binding only when every id is found and otherwise
 * throws on the first one that is absent, so a constructed binding never holds a null view.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.mobilebackend.generaltools.CandlestickView;
import com.privovio.newsflash.R;

public final class ItemStockDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateTimeTextView;

    @NonNull
    public final TextView marketStatusTextView;

    @NonNull
    public final TextView priceChangePercentageTextView;

    @NonNull
    public final TextView priceChangeTextView;

    /**
     * Typed as plain View, so only View methods are available on it and bind accepts any view
     * class under this id.
     */
    @NonNull
    public final View priceFlashView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final ImageView quoteChangeImageView;

    @NonNull
    public final TextView singleVolumeTextView;

    /**
     * The type comes from another package; bind assigns the lookup result to this type, so a view
     * of any other class under this id fails there with ClassCastException.
     */
    @NonNull
    public final CandlestickView stockDetailCandlestickView;

    @NonNull
    public final TextView tickVolumeTitleTextView;

    @NonNull
    public final TextView totalVolumeTextView;

    @NonNull
    public final TextView totalVolumeTitleTextView;

    /**
     * A ConstraintLayout Barrier is itself a child view, so it is looked up and checked like the
     * others, and a layout without it cannot be bound.
     */
    @NonNull
    public final Barrier volumeBarrier;

    @NonNull
    public final View volumeFlashView;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null.
     */
    private ItemStockDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateTimeTextView, @NonNull TextView marketStatusTextView,
            @NonNull TextView priceChangePercentageTextView, @NonNull TextView priceChangeTextView,
            @NonNull View priceFlashView, @NonNull TextView priceTextView,
            @NonNull ImageView quoteChangeImageView, @NonNull TextView singleVolumeTextView,
            @NonNull CandlestickView stockDetailCandlestickView,
            @NonNull TextView tickVolumeTitleTextView, @NonNull TextView totalVolumeTextView,
            @NonNull TextView totalVolumeTitleTextView, @NonNull Barrier volumeBarrier,
            @NonNull View volumeFlashView) {
        this.rootView = rootView;
        this.dateTimeTextView = dateTimeTextView;
        this.marketStatusTextView = marketStatusTextView;
        this.priceChangePercentageTextView = priceChangePercentageTextView;
        this.priceChangeTextView = priceChangeTextView;
        this.priceFlashView = priceFlashView;
        this.priceTextView = priceTextView;
        this.quoteChangeImageView = quoteChangeImageView;
        this.singleVolumeTextView = singleVolumeTextView;
        this.stockDetailCandlestickView = stockDetailCandlestickView;
        this.tickVolumeTitleTextView = tickVolumeTitleTextView;
        this.totalVolumeTextView = totalVolumeTextView;
        this.totalVolumeTitleTextView = totalVolumeTitleTextView;
        this.volumeBarrier = volumeBarrier;
        this.volumeFlashView = volumeFlashView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
     * layout params until something adds it to a parent.
     */
    @NonNull
    public static ItemStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStockDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are built for that parent's type, but
        // attaching is always left to the next step; when attachToParent is true, parent must not
        // be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_stock_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws while the root is already in
        // the parent.
        return bind(root);
    }

    /**
     * Lookups search the descendants of rootView but skip rootView itself. Each result is cast to
     * the declared type of its local variable, so a view of the wrong class fails with
     * ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static ItemStockDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Each step sets id before its lookup, so when a break leaves the block, id still names
        // the view that was not found.
        missingId: {
            id = R.id.date_time_textView;
            TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeTextView == null) {
                break missingId;
            }

            id = R.id.market_status_textView;
            TextView marketStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (marketStatusTextView == null) {
                break missingId;
            }

            id = R.id.price_change_percentage_textView;
            TextView priceChangePercentageTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceChangePercentageTextView == null) {
                break missingId;
            }

            id = R.id.price_change_textView;
            TextView priceChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceChangeTextView == null) {
                break missingId;
            }

            id = R.id.price_flash_view;
            View priceFlashView = ViewBindings.findChildViewById(rootView, id);
            if (priceFlashView == null) {
                break missingId;
            }

            id = R.id.price_textView;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.quote_change_imageView;
            ImageView quoteChangeImageView = ViewBindings.findChildViewById(rootView, id);
            if (quoteChangeImageView == null) {
                break missingId;
            }

            id = R.id.single_volume_textView;
            TextView singleVolumeTextView = ViewBindings.findChildViewById(rootView, id);
            if (singleVolumeTextView == null) {
                break missingId;
            }

            id = R.id.stock_detail_candlestickView;
            CandlestickView stockDetailCandlestickView = ViewBindings.findChildViewById(rootView, id);
            if (stockDetailCandlestickView == null) {
                break missingId;
            }

            id = R.id.tick_volume_title_textView;
            TextView tickVolumeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tickVolumeTitleTextView == null) {
                break missingId;
            }

            id = R.id.total_volume_textView;
            TextView totalVolumeTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalVolumeTextView == null) {
                break missingId;
            }

            id = R.id.total_volume_title_textView;
            TextView totalVolumeTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalVolumeTitleTextView == null) {
                break missingId;
            }

            id = R.id.volume_barrier;
            Barrier volumeBarrier = ViewBindings.findChildViewById(rootView, id);
            if (volumeBarrier == null) {
                break missingId;
            }

            id = R.id.volume_flash_view;
            View volumeFlashView = ViewBindings.findChildViewById(rootView, id);
            if (volumeFlashView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root class fails this cast with
            // ClassCastException even after all children were found.
            return new ItemStockDetailBinding((ConstraintLayout) rootView, dateTimeTextView,
                    marketStatusTextView, priceChangePercentageTextView, priceChangeTextView,
                    priceFlashView, priceTextView, quoteChangeImageView, singleVolumeTextView,
                    stockDetailCandlestickView, tickVolumeTitleTextView, totalVolumeTextView,
                    totalVolumeTitleTextView, volumeBarrier, volumeFlashView);
        }
        // getResourceName yields the full "package:type/entry" name. For example, a layout missing
        // market_status_textView passes the first check, reassigns id, breaks on the second check,
        // and the message ends in ":id/market_status_textView".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported; later ones are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
