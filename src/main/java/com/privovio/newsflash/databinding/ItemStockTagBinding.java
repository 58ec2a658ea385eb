/*
 * Binds the item_stock_tag layout, whose LinearLayout root doubles as the tagLinearLayout field,
 * and looks up an image view and a text view below it. Both inflate methods end in bind, which
 * throws a NullPointerException naming the first child id it cannot find.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemStockTagBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tagImageView;

    /**
     * Refers to the same object as the root returned by getRoot.
     */
    @NonNull
    public final LinearLayout tagLinearLayout;

    @NonNull
    public final TextView tagTextView;

    private ItemStockTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagImageView,
            @NonNull LinearLayout tagLinearLayout, @NonNull TextView tagTextView) {
        this.rootView = rootView;
        this.tagImageView = tagImageView;
        this.tagLinearLayout = tagLinearLayout;
        this.tagTextView = tagTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStockTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStockTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for its layout params and never attaches there; attaching
        // is left to the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_stock_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStockTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.tag_imageView;
            ImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
            if (tagImageView == null) {
                break missingId;
            }

            // The root itself is taken rather than searched for, since the child lookup skips
            // rootView. This cast throws ClassCastException for a non-LinearLayout root before the
            // text view is checked.
            LinearLayout tagLinearLayout = (LinearLayout) rootView;

            id = R.id.tag_textView;
            TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagTextView == null) {
                break missingId;
            }

            return new ItemStockTagBinding((LinearLayout) rootView, tagImageView, tagLinearLayout,
                    tagTextView);
        }
        // With tag_textView missing, the message ends in ":id/tag_textView", taken from the full
        // resource name that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
