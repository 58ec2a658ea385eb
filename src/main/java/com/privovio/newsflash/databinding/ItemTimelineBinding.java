/*
 * Binds the item_timeline layout: an image view, a plain View, a MaterialButton and a text view
 * under a ConstraintLayout root. Both inflate methods end in bind, which looks up the four ids in
 * field order and either builds the binding or throws a NullPointerException naming the first one
 * missing.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.google.android.material.button.MaterialButton;

public final class ItemTimelineBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView lightTimelineImageView;

    /**
     * Typed as plain View, so any view class under line_timeline_view is accepted.
     */
    @NonNull
    public final View lineTimelineView;

    /**
     * A Material Components button; bind's cast fails with ClassCastException if the layout holds
     * a different class under this id.
     */
    @NonNull
    public final MaterialButton timeBeforeMaterialButton;

    @NonNull
    public final TextView timelineTextView;

    private ItemTimelineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView lightTimelineImageView, @NonNull View lineTimelineView,
            @NonNull MaterialButton timeBeforeMaterialButton, @NonNull TextView timelineTextView) {
        this.rootView = rootView;
        this.lightTimelineImageView = lightTimelineImageView;
        this.lineTimelineView = lineTimelineView;
        this.timeBeforeMaterialButton = timeBeforeMaterialButton;
        this.timelineTextView = timelineTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's layout_ attributes are not applied as layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens below and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimelineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // with only timeline_textView missing, three checks pass and the message ends in
        // ":id/timeline_textView".
        missingId: {
            id = R.id.light_timeline_imageView;
            ImageView lightTimelineImageView = ViewBindings.findChildViewById(rootView, id);
            if (lightTimelineImageView == null) {
                break missingId;
            }

            id = R.id.line_timeline_view;
            View lineTimelineView = ViewBindings.findChildViewById(rootView, id);
            if (lineTimelineView == null) {
                break missingId;
            }

            id = R.id.time_before_materialButton;
            MaterialButton timeBeforeMaterialButton = ViewBindings.findChildViewById(rootView, id);
            if (timeBeforeMaterialButton == null) {
                break missingId;
            }

            id = R.id.timeline_textView;
            TextView timelineTextView = ViewBindings.findChildViewById(rootView, id);
            if (timelineTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemTimelineBinding((ConstraintLayout) rootView, lightTimelineImageView,
                    lineTimelineView, timeBeforeMaterialButton, timelineTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
