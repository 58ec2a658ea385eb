package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link android.view.View} views.
 */
public final class LayoutStockTagBinding implements ViewBinding {
    /**
     * This is the parent given to inflate or the view given to bind. It is never a view created
     * from the layout file itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView stockTagChartImageView;

    @NonNull
    public final TextView stockTagNameTextView;

    private LayoutStockTagBinding(@NonNull final View rootView,
            @NonNull final ImageView stockTagChartImageView,
            @NonNull final TextView stockTagNameTextView) {
        this.rootView = rootView;
        this.stockTagChartImageView = stockTagChartImageView;
        this.stockTagNameTextView = stockTagNameTextView;
    }

    /**
     * Gets the root view associated with this binding.
     * @return the root view
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the view inside the parent view and binds an instance of
     * {@link LayoutStockTagBinding} to it.
     * @param inflater the layout inflater
     * @param parent the parent view to inflate the view within
     * @return the binding object
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static LayoutStockTagBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // The layout is inflated straight into parent, and parent becomes the binding's root.
        // There is no detached form, so a null parent is rejected first.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent.
        inflater.inflate(R.layout.layout_stock_tag, parent);
        // Binds on parent, so the lookups search everything under parent, including views it held
        // before this call.
        return LayoutStockTagBinding.bind(parent);
    }

    /**
     * Binds an instance of the {@link LayoutStockTagBinding} to the root view
     * {@link android.view.View}.
     * @param rootView the view associated with this binding
     * @return the instance of {@link LayoutStockTagBinding} associated with the
     *     <code class="prettyprint">rootView</code>
     */
    @NonNull
    public static LayoutStockTagBinding bind(@NonNull final View rootView) {
        // Holds the id of the first required child view that could not be found
        int missingId;
        // The chart image view is checked before the name text view. missingId is set before each
        // lookup, so a failure names the first absent one.
        missingId: {
            missingId = R.id.stock_tag_chart_imageView;
            final ImageView stockTagChartImageView = ViewBindings.findChildViewById(rootView,
                    R.id.stock_tag_chart_imageView);
            if (stockTagChartImageView == null) {
                break missingId;
            }
            missingId = R.id.stock_tag_name_textView;
            final TextView stockTagNameTextView = ViewBindings.findChildViewById(rootView,
                    R.id.stock_tag_name_textView);
            if (stockTagNameTextView == null) {
                break missingId;
            }
            return new LayoutStockTagBinding(rootView, stockTagChartImageView, stockTagNameTextView);
        }
        // This line is reached only through a break. A bind root that is not a ViewGroup also ends
        // here, because it has no children to find.
        final String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
