/*
 * Binds the sign-in top custom view layout. The inflate overloads create the hierarchy without
 * attaching it, optionally add it to a parent, then pass it to bind. bind casts the root to a
 * ConstraintLayout and looks up the image view and the guideline by id. The root is stored twice,
 * as the private root and as the public layout field, so both refer to one object. bind throws a
 * NullPointerException naming the first required child id it cannot find.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} views.
 */
public final class LayoutSigninTopCustomviewLoginlibraryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout loginCustomTopConstrainLayout;

    @NonNull
    public final ImageView signInCustomTopImageView;

    @NonNull
    public final Guideline signInImageViewTopGuideline;

    private LayoutSigninTopCustomviewLoginlibraryBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout loginCustomTopConstrainLayout,
            @NonNull final ImageView signInCustomTopImageView,
            @NonNull final Guideline signInImageViewTopGuideline) {
        this.rootView = rootView;
        this.loginCustomTopConstrainLayout = loginCustomTopConstrainLayout;
        this.signInCustomTopImageView = signInCustomTopImageView;
        this.signInImageViewTopGuideline = signInImageViewTopGuideline;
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

    @NonNull
    public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root has no parent.
        return LayoutSigninTopCustomviewLoginlibraryBinding.inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static LayoutSigninTopCustomviewLoginlibraryBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflates with attachment off even when a parent is given, so the parent only supplies
        // layout params and the returned view is the layout's own root rather than the parent.
        final View rootView = inflater.inflate(R.layout.layout_signin_top_customview_loginlibrary,
                parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this call throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return LayoutSigninTopCustomviewLoginlibraryBinding.bind(rootView);
    }

    @NonNull
    public static LayoutSigninTopCustomviewLoginlibraryBinding bind(
            @NonNull final View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        final ConstraintLayout loginCustomTopConstrainLayout = (ConstraintLayout) rootView;
        // Holds the id of the first required child view that could not be found
        int missingId;
        // Each failed lookup breaks out of this labeled block with missingId holding the id just
        // tried; only a run where both lookups succeed returns from inside it.
        missingId: {
            // Set before each lookup so a break reports exactly the absent view; if both views are
            // missing, the image view id is reported.
            missingId = R.id.signIn_customTop_imageView;
            final ImageView signInCustomTopImageView = ViewBindings.findChildViewById(rootView,
                    R.id.signIn_customTop_imageView);
            if (signInCustomTopImageView == null) {
                break missingId;
            }
            missingId = R.id.signIn_imageView_top_guideline;
            final Guideline signInImageViewTopGuideline = ViewBindings.findChildViewById(rootView,
                    R.id.signIn_imageView_top_guideline);
            if (signInImageViewTopGuideline == null) {
                break missingId;
            }
            return new LayoutSigninTopCustomviewLoginlibraryBinding(loginCustomTopConstrainLayout,
                    loginCustomTopConstrainLayout, signInCustomTopImageView,
                    signInImageViewTopGuideline);
        }
        // Converts the numeric id into its resource name for the exception message.
        final String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
