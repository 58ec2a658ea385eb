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
public final class SnackbarButtonAddviewBinding implements ViewBinding {
    /**
     * The layout's root LinearLayout. This binding exposes no child views.
     */
    @NonNull
    private final LinearLayout rootView;

    private SnackbarButtonAddviewBinding(@NonNull final LinearLayout rootView) {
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
     * instance of {@link SnackbarButtonAddviewBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @return the binding object
     */
    @NonNull
    public static SnackbarButtonAddviewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflate. Without a parent, the root's layout attributes are not resolved
        // against a container.
        return SnackbarButtonAddviewBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link SnackbarButtonAddviewBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static SnackbarButtonAddviewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with attach set to false gives the root parent-derived layout params. The
        // binding still wraps the inflated root, never the parent.
        final View rootView = inflater.inflate(R.layout.snackbar_button_addview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return SnackbarButtonAddviewBinding.bind(rootView);
    }

    /**
     * Binds an instance of the {@link SnackbarButtonAddviewBinding} to the root view
     * {@link android.view.View}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link SnackbarButtonAddviewBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static SnackbarButtonAddviewBinding bind(@NonNull final View rootView) {
        // The parameter is only annotated non-null, so a null root is caught here and reported by
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SnackbarButtonAddviewBinding((LinearLayout) rootView);
    }
}
