/*
 * Wraps the item_tag_query layout, whose root is a single EditText with no child views, so the
 * binding holds only that root.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class ItemTagQueryBinding implements ViewBinding {

    @NonNull
    private final EditText rootView;

    private ItemTagQueryBinding(@NonNull EditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagQueryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only; the add below requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tag_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagQueryBinding bind(@NonNull View rootView) {
        // With no child lookups there is no labeled block. The only checks are this explicit null
        // test and the cast to EditText, which throws ClassCastException for any other root class.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTagQueryBinding((EditText) rootView);
    }
}
