/*
 * Binds the views of the item_edit_custom_group_content layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds six required descendants by ID and stores them, with the root, in a new
 * instance whose fields are final. bind can also be called directly on a tree inflated elsewhere.
 * Lookup stops at the first absent view and throws, so a returned binding always holds a non-null
 * reference in every field.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Silences the IDE inspection that reports conflicts between nullability annotations in this
 * class.
 */
@SuppressWarnings("NullableProblems")
public final class ItemEditCustomGroupContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts it to ConstraintLayout, so a layout
     * whose root has another type fails there with ClassCastException.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView deleteImageView;

    @androidx.annotation.NonNull
    public final TextView itemTitleTextView;

    @androidx.annotation.NonNull
    public final Guideline leftMarginGuideline;

    @androidx.annotation.NonNull
    public final ImageView moveImageView;

    @androidx.annotation.NonNull
    public final Guideline rightMarginGuideline;

    @androidx.annotation.NonNull
    public final Guideline titleLeftGuideline;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ItemEditCustomGroupContentBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                              @androidx.annotation.NonNull ImageView deleteImageView,
                                              @androidx.annotation.NonNull TextView itemTitleTextView,
                                              @androidx.annotation.NonNull Guideline leftMarginGuideline,
                                              @androidx.annotation.NonNull ImageView moveImageView,
                                              @androidx.annotation.NonNull Guideline rightMarginGuideline,
                                              @androidx.annotation.NonNull Guideline titleLeftGuideline) {
        this.rootView = rootView;
        this.deleteImageView = deleteImageView;
        this.itemTitleTextView = itemTitleTextView;
        this.leftMarginGuideline = leftMarginGuideline;
        this.moveImageView = moveImageView;
        this.rightMarginGuideline = rightMarginGuideline;
        this.titleLeftGuideline = titleLeftGuideline;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the view is added somewhere.
     */
    @androidx.annotation.NonNull
    public static ItemEditCustomGroupContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemEditCustomGroupContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
        // the parent type. Attaching stays under this method's control.
        View root = inflater.inflate(R.layout.item_edit_custom_group_content, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The tree is bound after any attach, so the binding refers to the same views that are now
        // in parent.
        return bind(root);
    }

    /**
     * Looks up each required view among the descendants of rootView, in a fixed order: delete,
     * title, left guideline, move, right guideline, title-left guideline.
     * ViewBindings.findChildViewById does not match rootView itself.
     */
    @androidx.annotation.NonNull
    public static ItemEditCustomGroupContentBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the shared error
        // path. id is set before each lookup, so on exit it holds the ID that was not found. For
        // example, if delete_imageView exists but item_title_textView does not, the break leaves
        // id at R.id.item_title_textView.
        missingId: {
            id = R.id.delete_imageView;
            ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteImageView == null) {
                break missingId;
            }

            id = R.id.item_title_textView;
            TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleTextView == null) {
                break missingId;
            }

            id = R.id.left_margin_guideline;
            Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftMarginGuideline == null) {
                break missingId;
            }

            id = R.id.move_imageView;
            ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
            if (moveImageView == null) {
                break missingId;
            }

            id = R.id.right_margin_guideline;
            Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightMarginGuideline == null) {
                break missingId;
            }

            id = R.id.title_left_guideline;
            Guideline titleLeftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftGuideline == null) {
                break missingId;
            }

            return new ItemEditCustomGroupContentBinding((ConstraintLayout) rootView, deleteImageView,
                    itemTitleTextView, leftMarginGuideline, moveImageView, rightMarginGuideline,
                    titleLeftGuideline);
        }
        // Converts the numeric ID into its full resource name, so the message names the view, for
        // example with a name ending in id/item_title_textView.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException rather than returning null, so callers never receive a
        // partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
