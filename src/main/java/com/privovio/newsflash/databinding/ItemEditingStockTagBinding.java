/*
 * Binds item_editing_stock_tag, whose FrameLayout root holds one required TextView. Inflation goes
 * through bind. bind looks up that TextView among the root's descendants and either returns a
 * binding that holds both views or throws with the missing ID.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

@SuppressWarnings("NullableProblems")
public final class ItemEditingStockTagBinding implements ViewBinding {
    /**
     * Cast from the bound root in bind, so the layout root must be a FrameLayout or a
     * ClassCastException follows.
     */
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final TextView editingStockTagTextView;

    private ItemEditingStockTagBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                       @androidx.annotation.NonNull TextView editingStockTagTextView) {
        this.rootView = rootView;
        this.editingStockTagTextView = editingStockTagTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemEditingStockTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemEditingStockTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root. Attaching is done by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_editing_stock_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemEditingStockTagBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // With a single lookup the block still serves as the exit to the error path. id already
        // holds R.id.editing_stock_tag_textView when the break runs.
        missingId: {
            id = R.id.editing_stock_tag_textView;
            TextView editingStockTagTextView = ViewBindings.findChildViewById(rootView, id);
            if (editingStockTagTextView == null) {
                break missingId;
            }

            return new ItemEditingStockTagBinding((FrameLayout) rootView, editingStockTagTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
