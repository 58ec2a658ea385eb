package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} views.
 */
public final class LayoutRealtimeTeachingBinding implements ViewBinding {
    /**
     * Root of the inflated layout. This binding has no child fields, so the root is the only view
     * it holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutRealtimeTeachingBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Gets the root view associated with this binding, which is also the
     * <code class="prettyprint">ConstraintLayout</code>.
     * @return the root view of this binding
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link LayoutRealtimeTeachingBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @return the binding object
     */
    @NonNull
    public static LayoutRealtimeTeachingBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against any container and
        // the view stays detached.
        return LayoutRealtimeTeachingBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link LayoutRealtimeTeachingBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static LayoutRealtimeTeachingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent is passed only so the root's layout params come from it. Attaching is done
        // below, so the returned binding always wraps the inflated root and not the parent.
        final View rootView = inflater.inflate(R.layout.layout_realtime_teaching, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(rootView);
        }
        return LayoutRealtimeTeachingBinding.bind(rootView);
    }

    /**
     * Binds an instance of the {@link LayoutRealtimeTeachingBinding} to the root view
     * {@link android.view.View}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link LayoutRealtimeTeachingBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LayoutRealtimeTeachingBinding bind(@NonNull final View rootView) {
        // The parameter is only annotated non-null, so a null root is caught here and reported as
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new LayoutRealtimeTeachingBinding((ConstraintLayout) rootView);
    }
}
