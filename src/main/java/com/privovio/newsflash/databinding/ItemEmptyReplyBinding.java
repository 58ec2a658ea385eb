/*
 * Wraps the item_empty_reply layout, exposing only its root ConstraintLayout; bind looks up no
 * children.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

@SuppressWarnings("NullableProblems")
public final class ItemEmptyReplyBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    private ItemEmptyReplyBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemEmptyReplyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemEmptyReplyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing beyond the root is checked, so any layout whose root is a ConstraintLayout
        // binds.
        View root = inflater.inflate(R.layout.item_empty_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemEmptyReplyBinding bind(@androidx.annotation.NonNull View rootView) {
        // Casting null to ConstraintLayout would succeed. Without this check, a null root would
        // produce a binding whose getRoot returns null; the check makes bind fail at once instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemEmptyReplyBinding((ConstraintLayout) rootView);
    }
}
