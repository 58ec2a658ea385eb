/*
 * Binds item_group_price to typed fields besides the root: three plain Views, three Guidelines,
 * four TextViews and a nested ConstraintLayout. Both inflate overloads lead into bind. bind
 * searches the root's descendants for all eleven IDs in a fixed order and throws at the first one
 * that is absent. A returned binding therefore holds non-null references to all of them, and they
 * stay fixed for its lifetime because the fields are final. Callers read and change the views
 * through these fields; the binding keeps no other state.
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

@SuppressWarnings("NullableProblems")
public final class ItemGroupPriceBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so only View members are reachable through this field without a cast.
     */
    @androidx.annotation.NonNull
    public final View groupPriceAskQty;

    @androidx.annotation.NonNull
    public final View groupPriceBidQty;

    /**
     * Held as a Guideline, so callers can call Guideline methods such as setGuidelinePercent on it
     * directly.
     */
    @androidx.annotation.NonNull
    public final Guideline groupPriceBidQtyPercentageGuideline;

    @androidx.annotation.NonNull
    public final Guideline groupPriceNeutralPercentageGuideline;

    @androidx.annotation.NonNull
    public final View groupPriceNeutralQty;

    @androidx.annotation.NonNull
    public final TextView groupPricePrice;

    @androidx.annotation.NonNull
    public final TextView groupPriceState;

    @androidx.annotation.NonNull
    public final Guideline groupPriceTotalQtyPercentageGuideline;

    @androidx.annotation.NonNull
    public final TextView groupPriceVolume;

    @androidx.annotation.NonNull
    public final TextView groupPriceVolumePercentage;

    /**
     * A ConstraintLayout nested inside the root. findChildViewById searches the whole subtree, so
     * it is found even though it is not a direct child.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout volumeConstraint;

    /**
     * Several parameters share a type, such as the three plain Views. Swapping two of them would
     * still compile but would store the wrong view in a field.
     */
    private ItemGroupPriceBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                  @androidx.annotation.NonNull View groupPriceAskQty,
                                  @androidx.annotation.NonNull View groupPriceBidQty,
                                  @androidx.annotation.NonNull Guideline groupPriceBidQtyPercentageGuideline,
                                  @androidx.annotation.NonNull Guideline groupPriceNeutralPercentageGuideline,
                                  @androidx.annotation.NonNull View groupPriceNeutralQty,
                                  @androidx.annotation.NonNull TextView groupPricePrice,
                                  @androidx.annotation.NonNull TextView groupPriceState,
                                  @androidx.annotation.NonNull Guideline groupPriceTotalQtyPercentageGuideline,
                                  @androidx.annotation.NonNull TextView groupPriceVolume,
                                  @androidx.annotation.NonNull TextView groupPriceVolumePercentage,
                                  @androidx.annotation.NonNull ConstraintLayout volumeConstraint) {
        this.rootView = rootView;
        this.groupPriceAskQty = groupPriceAskQty;
        this.groupPriceBidQty = groupPriceBidQty;
        this.groupPriceBidQtyPercentageGuideline = groupPriceBidQtyPercentageGuideline;
        this.groupPriceNeutralPercentageGuideline = groupPriceNeutralPercentageGuideline;
        this.groupPriceNeutralQty = groupPriceNeutralQty;
        this.groupPricePrice = groupPricePrice;
        this.groupPriceState = groupPriceState;
        this.groupPriceTotalQtyPercentageGuideline = groupPriceTotalQtyPercentageGuideline;
        this.groupPriceVolume = groupPriceVolume;
        this.groupPriceVolumePercentage = groupPriceVolumePercentage;
        this.volumeConstraint = volumeConstraint;
    }

    /**
     * Returns the same ConstraintLayout passed to bind. Placing it in a container shows the tree
     * that every field points into.
     */
    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attach.
     */
    @androidx.annotation.NonNull
    public static ItemGroupPriceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemGroupPriceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater never adds the view itself; parent only shapes
        // the root's LayoutParams.
        View root = inflater.inflate(R.layout.item_group_price, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemGroupPriceBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the ID of the lookup in progress and is read only after a break.
        int id;
        // Any break jumps past the return to the error path, with id still set to the failing ID.
        // The order decides the message: if both groupPriceState and groupPriceVolume are missing,
        // id is R.id.groupPriceState when the block exits, so only that name is reported.
        missingId: {
            id = R.id.groupPriceAskQty;
            View groupPriceAskQty = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceAskQty == null) {
                break missingId;
            }

            id = R.id.groupPriceBidQty;
            View groupPriceBidQty = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceBidQty == null) {
                break missingId;
            }

            id = R.id.groupPriceBidQtyPercentageGuideline;
            Guideline groupPriceBidQtyPercentageGuideline = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceBidQtyPercentageGuideline == null) {
                break missingId;
            }

            id = R.id.groupPriceNeutralPercentageGuideline;
            Guideline groupPriceNeutralPercentageGuideline = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceNeutralPercentageGuideline == null) {
                break missingId;
            }

            id = R.id.groupPriceNeutralQty;
            View groupPriceNeutralQty = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceNeutralQty == null) {
                break missingId;
            }

            id = R.id.groupPricePrice;
            TextView groupPricePrice = ViewBindings.findChildViewById(rootView, id);
            if (groupPricePrice == null) {
                break missingId;
            }

            id = R.id.groupPriceState;
            TextView groupPriceState = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceState == null) {
                break missingId;
            }

            id = R.id.groupPriceTotalQtyPercentageGuideline;
            Guideline groupPriceTotalQtyPercentageGuideline = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceTotalQtyPercentageGuideline == null) {
                break missingId;
            }

            id = R.id.groupPriceVolume;
            TextView groupPriceVolume = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceVolume == null) {
                break missingId;
            }

            id = R.id.groupPriceVolumePercentage;
            TextView groupPriceVolumePercentage = ViewBindings.findChildViewById(rootView, id);
            if (groupPriceVolumePercentage == null) {
                break missingId;
            }

            id = R.id.volumeConstraint;
            // findChildViewById's generic result is cast to ConstraintLayout at this assignment.
            // If the view with this ID has another type, a ClassCastException is thrown instead of
            // a break to the error path.
            ConstraintLayout volumeConstraint = ViewBindings.findChildViewById(rootView, id);
            if (volumeConstraint == null) {
                break missingId;
            }

            // Reached only once all eleven lookups have returned non-null. The cast also requires
            // the layout root to be a ConstraintLayout.
            return new ItemGroupPriceBinding((ConstraintLayout) rootView, groupPriceAskQty,
                    groupPriceBidQty, groupPriceBidQtyPercentageGuideline,
                    groupPriceNeutralPercentageGuideline, groupPriceNeutralQty, groupPricePrice,
                    groupPriceState, groupPriceTotalQtyPercentageGuideline, groupPriceVolume,
                    groupPriceVolumePercentage, volumeConstraint);
        }
        // getResourceName turns the numeric id into the resource's qualified name, so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with this exception, and nothing is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
