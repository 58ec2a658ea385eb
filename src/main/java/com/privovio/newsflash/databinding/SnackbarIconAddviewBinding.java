package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link android.widget.LinearLayout} views.
 */
public final class SnackbarIconAddviewBinding implements ViewBinding {
    /**
     * The root LinearLayout of the layout. No child views are bound.
     */
    @NonNull
    private final LinearLayout rootView;

    private SnackbarIconAddviewBinding(@NonNull final LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Gets the root view associated with this binding, which is also the
     * <code class="prettyprint">LinearLayout</code>.
     * @return the root view of this binding
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link SnackbarIconAddviewBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @return the binding object
     */
    @NonNull
    public static SnackbarIconAddviewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not resolved against a
        // container and the view stays detached.
        return SnackbarIconAddviewBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link SnackbarIconAddviewBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static SnackbarIconAddviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent only provides layout params here. Attachment happens below, so the binding
        // always holds the inflated root.
        final View rootView = inflater.inflate(R.layout.snackbar_icon_addview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return SnackbarIconAddviewBinding.bind(rootView);
    }

    /**
     * Binds an instance of the {@link SnackbarIconAddviewBinding} to the root view
     * {@link android.view.View}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link SnackbarIconAddviewBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static SnackbarIconAddviewBinding bind(@NonNull final View rootView) {
        // The non-null annotation is not enforced, so a null root is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a LinearLayout.
        return new SnackbarIconAddviewBinding((LinearLayout) rootView);
    }
}
