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

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} views.
 */
public final class TabMainBinding implements ViewBinding {
    /**
     * Root of the inflated tab layout. Both child fields are found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pageIconImageView;

    @NonNull
    public final TextView pageNameTextView;

    private TabMainBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ImageView pageIconImageView, @NonNull final TextView pageNameTextView) {
        this.rootView = rootView;
        this.pageIconImageView = pageIconImageView;
        this.pageNameTextView = pageNameTextView;
    }

    /**
     * Gets the root view associated with this binding.
     * @return the root view
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link TabMainBinding} to it.
     * @param inflater the layout inflater
     * @return the binding object
     */
    @NonNull
    public static TabMainBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against a container
        // and the view stays detached.
        return TabMainBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link TabMainBinding} to it.
     * @param inflater the layout inflater
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    public static TabMainBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the step below, so the
        // binding always wraps the inflated root.
        final View view = inflater.inflate(R.layout.tab_main, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(view);
        }
        return TabMainBinding.bind(view);
    }

    /**
     * Binds an instance of the {@link TabMainBinding} to the root view
     * {@link androidx.constraintlayout.widget.ConstraintLayout}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link TabMainBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @NonNull
    public static TabMainBinding bind(@NonNull final View rootView) {
        // Holds the id of the first required child view that could not be found
        int missingId;
        // The icon image view is checked before the name text view. The first one missing stops
        // the lookup and is the only one reported.
        missingId: {
            // missingId must be set before each lookup so that the break below names the view that
            // was actually absent.
            missingId = R.id.page_icon_imageView;
            final ImageView pageIconImageView = ViewBindings.findChildViewById(rootView,
                    R.id.page_icon_imageView);
            if (pageIconImageView == null) {
                break missingId;
            }
            missingId = R.id.page_name_textView;
            final TextView pageNameTextView = ViewBindings.findChildViewById(rootView,
                    R.id.page_name_textView);
            if (pageNameTextView == null) {
                break missingId;
            }
            // The root is cast only after both children are found. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view error.
            return new TabMainBinding((ConstraintLayout) rootView, pageIconImageView,
                    pageNameTextView);
        }
        // This line is reached only through a break. The message names the resource of the id
        // stored last.
        final String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
