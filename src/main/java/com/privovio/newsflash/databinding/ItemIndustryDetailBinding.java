/*
 * Binds item_industry_detail, exposing ten required descendants of a ConstraintLayout root: five
 * TextViews, an ImageView, two plain Views, a Barrier and a CandlestickView. Inflation always
 * passes through bind. bind resolves the IDs in a fixed order and either builds a binding or
 * throws at the first one that is absent. Each field then keeps a direct reference for the
 * binding's lifetime, so repeated updates need no further lookups.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.mobilebackend.generaltools.CandlestickView;
import com.privovio.newsflash.R;

/**
 * Binds item_industry_detail. It holds a CandlestickView from
 * com.privovio.mobilebackend.generaltools, so that library must be on the classpath for this class
 * to load.
 */
@SuppressWarnings("NullableProblems")
public final class ItemIndustryDetailBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts it to ConstraintLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView dateTimeTextView;

    @androidx.annotation.NonNull
    public final TextView priceChangePercentageTextView;

    @androidx.annotation.NonNull
    public final TextView priceChangeTextView;

    /**
     * Plain View, so only View members are reachable through this field.
     */
    @androidx.annotation.NonNull
    public final View priceFlashView;

    @androidx.annotation.NonNull
    public final TextView priceTextView;

    @androidx.annotation.NonNull
    public final ImageView quoteChangeImageView;

    /**
     * A view under this ID of any type other than CandlestickView makes the assignment in bind
     * throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final CandlestickView stockDetailCandlestickView;

    @androidx.annotation.NonNull
    public final TextView totalVolumeTextView;

    /**
     * Held as a Barrier, so callers can call its methods, such as setType, without a lookup.
     */
    @androidx.annotation.NonNull
    public final Barrier volumeBarrier;

    @androidx.annotation.NonNull
    public final View volumeFlashView;

    /**
     * Five parameters are TextViews and two are plain Views. Swapping two of the same type would
     * still compile but would bind the wrong view to a field.
     */
    private ItemIndustryDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                      @androidx.annotation.NonNull TextView dateTimeTextView,
                                      @androidx.annotation.NonNull TextView priceChangePercentageTextView,
                                      @androidx.annotation.NonNull TextView priceChangeTextView,
                                      @androidx.annotation.NonNull View priceFlashView,
                                      @androidx.annotation.NonNull TextView priceTextView,
                                      @androidx.annotation.NonNull ImageView quoteChangeImageView,
                                      @androidx.annotation.NonNull CandlestickView stockDetailCandlestickView,
                                      @androidx.annotation.NonNull TextView totalVolumeTextView,
                                      @androidx.annotation.NonNull Barrier volumeBarrier,
                                      @androidx.annotation.NonNull View volumeFlashView) {
        this.rootView = rootView;
        this.dateTimeTextView = dateTimeTextView;
        this.priceChangePercentageTextView = priceChangePercentageTextView;
        this.priceChangeTextView = priceChangeTextView;
        this.priceFlashView = priceFlashView;
        this.priceTextView = priceTextView;
        this.quoteChangeImageView = quoteChangeImageView;
        this.stockDetailCandlestickView = stockDetailCandlestickView;
        this.totalVolumeTextView = totalVolumeTextView;
        this.volumeBarrier = volumeBarrier;
        this.volumeFlashView = volumeFlashView;
    }

    /**
     * This is the view to place in a container or list item; every other field points into its
     * subtree.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root's layout_ attributes are not turned into
     * LayoutParams here.
     */
    @androidx.annotation.NonNull
    public static ItemIndustryDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemIndustryDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build fitting LayoutParams. Attaching is done below,
        // where parent must not be null.
        View root = inflater.inflate(R.layout.item_industry_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView means the returned fields refer to the views that are now in
        // parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemIndustryDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup and read only after a break.
        int id;
        // Leaving this block means a lookup returned null. For example, if date_time_textView is
        // found and price_change_percentage_textView is not, id stays at
        // R.id.price_change_percentage_textView and the remaining eight lookups never run.
        missingId: {
            id = R.id.date_time_textView;
            TextView dateTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeTextView == null) {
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

            id = R.id.stock_detail_candlestickView;
            // The generic result is cast to CandlestickView here, so a view of another type under
            // this ID throws ClassCastException instead of breaking to the error path.
            CandlestickView stockDetailCandlestickView = ViewBindings.findChildViewById(rootView, id);
            if (stockDetailCandlestickView == null) {
                break missingId;
            }

            id = R.id.total_volume_textView;
            TextView totalVolumeTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalVolumeTextView == null) {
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

            // Reached only when all ten lookups succeed; the cast also requires a ConstraintLayout
            // root.
            return new ItemIndustryDetailBinding((ConstraintLayout) rootView, dateTimeTextView,
                    priceChangePercentageTextView, priceChangeTextView, priceFlashView, priceTextView,
                    quoteChangeImageView, stockDetailCandlestickView, totalVolumeTextView,
                    volumeBarrier, volumeFlashView);
        }
        // getResourceName resolves the numeric id to its qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised instead of returning null, so a caller never gets a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
