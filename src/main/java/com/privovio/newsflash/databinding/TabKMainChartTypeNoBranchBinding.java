package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link TextView} views.
 */
public final class TabKMainChartTypeNoBranchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is always the same object as rootView, because the layout's only view is this TextView.
     */
    @NonNull
    public final TextView text1;

    private TabKMainChartTypeNoBranchBinding(@NonNull final TextView rootView,
            @NonNull final TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    /**
     * Gets the root view associated with this binding.
     * @return the root view
     */
    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link TabKMainChartTypeNoBranchBinding} to it.
     * @param inflater the layout inflater
     * @return the binding object
     */
    @NonNull
    public static TabKMainChartTypeNoBranchBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflate. With no parent, the root's layout attributes are not resolved against
        // any container.
        return TabKMainChartTypeNoBranchBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link TabKMainChartTypeNoBranchBinding} to it.
     * @param inflater the layout inflater
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    public static TabKMainChartTypeNoBranchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done below, so the binding wraps
        // the inflated TextView, not the parent.
        final View view = inflater.inflate(R.layout.tab_k_main_chart_type_no_branch, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(view);
        }
        return TabKMainChartTypeNoBranchBinding.bind(view);
    }

    /**
     * Binds an instance of the {@link TabKMainChartTypeNoBranchBinding} to the root view
     * {@link TextView}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link TabKMainChartTypeNoBranchBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static TabKMainChartTypeNoBranchBinding bind(@NonNull final View rootView) {
        // The parameter is only annotated non-null, so a null root is caught here and reported as
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException when the root is not a TextView. No child lookup happens
        // because the root is the text view.
        final TextView text1 = (TextView) rootView;
        // rootView and text1 refer to the same view.
        return new TabKMainChartTypeNoBranchBinding((TextView) rootView, text1);
    }
}
