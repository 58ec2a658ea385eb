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
public final class TabKMainChartTypeWithBranchBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is always the same object as rootView, because the layout consists of this single
     * TextView.
     */
    @NonNull
    public final TextView text1;

    private TabKMainChartTypeWithBranchBinding(@NonNull final TextView rootView,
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
     * instance of {@link TabKMainChartTypeWithBranchBinding} to it.
     * @param inflater the layout inflater
     * @return the binding object
     */
    @NonNull
    public static TabKMainChartTypeWithBranchBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the root's layout attributes are not resolved against a container and
        // nothing is attached.
        return TabKMainChartTypeWithBranchBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates a view hierarchy from the specified layout Xml and binds an
     * instance of {@link TabKMainChartTypeWithBranchBinding} to it.
     * @param inflater the layout inflater
     * @param parent the optional view parent for the newly inflated view hierarchy
     * @param attachToParent whether the inflated view hierarchy should be attached
     *     directly to <code class="prettyprint">parent</code>
     * @return the binding object
     */
    @NonNull
    public static TabKMainChartTypeWithBranchBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only for layout params. The explicit attach below keeps the binding
        // tied to the inflated TextView.
        final View view = inflater.inflate(R.layout.tab_k_main_chart_type_with_branch, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(view);
        }
        return TabKMainChartTypeWithBranchBinding.bind(view);
    }

    /**
     * Binds an instance of the {@link TabKMainChartTypeWithBranchBinding} to the root view
     * {@link TextView}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link TabKMainChartTypeWithBranchBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static TabKMainChartTypeWithBranchBinding bind(@NonNull final View rootView) {
        // The non-null annotation is not enforced, so a null root is rejected here by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView. The root itself serves as
        // text1.
        final TextView text1 = (TextView) rootView;
        // Both fields are given the same view.
        return new TabKMainChartTypeWithBranchBinding((TextView) rootView, text1);
    }
}
