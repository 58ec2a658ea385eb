package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link androidx.recyclerview.widget.RecyclerView} views.
 */
public final class PopupWindowKMainChartTypeBinding implements ViewBinding {
    /**
     * The whole layout is this RecyclerView. The binding has no separate child fields.
     */
    @NonNull
    private final RecyclerView rootView;

    private PopupWindowKMainChartTypeBinding(@NonNull final RecyclerView rootView) {
        this.rootView = rootView;
    }

    /**
     * Gets the root view associated with this binding, which is also the
     * <code class="prettyprint">RecyclerView</code>.
     * @return the root view of this binding
     */
    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link PopupWindowKMainChartTypeBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @return the binding object
     */
    @NonNull
    public static PopupWindowKMainChartTypeBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against any
        // container and nothing is attached.
        return PopupWindowKMainChartTypeBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link PopupWindowKMainChartTypeBinding} to it.
     * @param inflater an inflater from which to inflate the layout
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static PopupWindowKMainChartTypeBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the step below, so the
        // binding always wraps the inflated root.
        final View rootView = inflater.inflate(R.layout.popup_window_k_main_chart_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(rootView);
        }
        return PopupWindowKMainChartTypeBinding.bind(rootView);
    }

    /**
     * Binds an instance of the {@link PopupWindowKMainChartTypeBinding} to the root view
     * {@link android.view.View}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link PopupWindowKMainChartTypeBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static PopupWindowKMainChartTypeBinding bind(@NonNull final View rootView) {
        // The parameter is only annotated non-null, so a null root is caught explicitly and
        // reported as rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the layout's root is not a RecyclerView.
        return new PopupWindowKMainChartTypeBinding((RecyclerView) rootView);
    }
}
