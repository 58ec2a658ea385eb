/*
 * Binds the item_unexecuted_ask layout under a ConstraintLayout root that also serves as
 * unexecutedRootConstraintLayout. It also binds eight views found below the root: a nested
 * ConstraintLayout, two plain Views, two Guidelines, an AppCompatTextView and two text views. Both
 * inflate methods end in bind, which checks ids in field order and throws a NullPointerException
 * naming the first missing one, so a built binding has no null fields.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemUnexecutedAskBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the root, found by lookup; it is a separate object from
     * rootView and from unexecutedRootConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout barContainer;

    @NonNull
    public final View barView;

    @NonNull
    public final View flashView;

    @NonNull
    public final Guideline guideline74;

    @NonNull
    public final Guideline guideline75;

    /**
     * Declared as AppCompatTextView, unlike the TextView fields, so any view under price_textView
     * here that is not an AppCompatTextView fails bind with ClassCastException.
     * ItemStockDetailBinding binds the same id as a TextView.
     */
    @NonNull
    public final AppCompatTextView priceTextView;

    /**
     * Same object as rootView and getRoot, reached by casting rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout unexecutedRootConstraintLayout;

    @NonNull
    public final TextView volumeChangedTextView;

    @NonNull
    public final TextView volumeTextView;

    private ItemUnexecutedAskBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout barContainer, @NonNull View barView, @NonNull View flashView,
            @NonNull Guideline guideline74, @NonNull Guideline guideline75,
            @NonNull AppCompatTextView priceTextView,
            @NonNull ConstraintLayout unexecutedRootConstraintLayout,
            @NonNull TextView volumeChangedTextView, @NonNull TextView volumeTextView) {
        this.rootView = rootView;
        this.barContainer = barContainer;
        this.barView = barView;
        this.flashView = flashView;
        this.guideline74 = guideline74;
        this.guideline75 = guideline75;
        this.priceTextView = priceTextView;
        this.unexecutedRootConstraintLayout = unexecutedRootConstraintLayout;
        this.volumeChangedTextView = volumeChangedTextView;
        this.volumeTextView = volumeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUnexecutedAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUnexecutedAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds layout params from parent without attaching; the add below needs parent non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_unexecuted_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUnexecutedAskBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Checks run in field order, so a layout missing both guideline75 and volume_textView
        // reports only guideline75.
        missingId: {
            id = R.id.bar_container;
            ConstraintLayout barContainer = ViewBindings.findChildViewById(rootView, id);
            if (barContainer == null) {
                break missingId;
            }

            id = R.id.bar_view;
            View barView = ViewBindings.findChildViewById(rootView, id);
            if (barView == null) {
                break missingId;
            }

            id = R.id.flash_view;
            View flashView = ViewBindings.findChildViewById(rootView, id);
            if (flashView == null) {
                break missingId;
            }

            id = R.id.guideline74;
            Guideline guideline74 = ViewBindings.findChildViewById(rootView, id);
            if (guideline74 == null) {
                break missingId;
            }

            id = R.id.guideline75;
            Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
            if (guideline75 == null) {
                break missingId;
            }

            id = R.id.price_textView;
            AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            // Taken from the root itself because the child lookup skips rootView, and id is left
            // unchanged here. A non-ConstraintLayout root throws ClassCastException at this cast
            // before the last two lookups run.
            ConstraintLayout unexecutedRootConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.volume_changed_textView;
            TextView volumeChangedTextView = ViewBindings.findChildViewById(rootView, id);
            if (volumeChangedTextView == null) {
                break missingId;
            }

            id = R.id.volume_textView;
            TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
            if (volumeTextView == null) {
                break missingId;
            }

            return new ItemUnexecutedAskBinding((ConstraintLayout) rootView, barContainer, barView,
                    flashView, guideline74, guideline75, priceTextView, unexecutedRootConstraintLayout,
                    volumeChangedTextView, volumeTextView);
        }
        // getResourceName gives the full "package:type/entry" name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
