/*
 * Binds the fragment_detail_industry_dashboard layout, whose LinearLayout root must contain two
 * FrameLayouts found by id: the composite container and the summary container. Both inflate
 * overloads end in bind, which checks the ids in that order and throws for the first one not
 * found. The constructor only receives values that passed the null checks, so every field of a
 * returned object is non-null.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentDetailIndustryDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout industryCompositeContainerFrameLayout;

  @NonNull
  public final FrameLayout industrySummaryContainerFrameLayout;

  private FragmentDetailIndustryDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout industryCompositeContainerFrameLayout,
      @NonNull FrameLayout industrySummaryContainerFrameLayout) {
    this.rootView = rootView;
    this.industryCompositeContainerFrameLayout = industryCompositeContainerFrameLayout;
    this.industrySummaryContainerFrameLayout = industrySummaryContainerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below keeps the returned view the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_detail_industry_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailIndustryDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.industry_composite_container_frameLayout;
      // findChildViewById searches the children of rootView and their descendants, so an id set on
      // the root itself is not matched.
      FrameLayout industryCompositeContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryCompositeContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.industry_summary_container_frameLayout;
      FrameLayout industrySummaryContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (industrySummaryContainerFrameLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when both frames
      // were found.
      return new FragmentDetailIndustryDashboardBinding((LinearLayout) rootView,
          industryCompositeContainerFrameLayout, industrySummaryContainerFrameLayout);
    }
    // Example: with the composite frame present and the summary frame absent, id holds
    // R.id.industry_summary_container_frameLayout, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
