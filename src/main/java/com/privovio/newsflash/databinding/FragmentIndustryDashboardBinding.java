/*
 * Gives typed references to the two FrameLayout containers of the fragment_industry_dashboard
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind. bind looks up the
 * composite container first and the state container second, and builds the instance only when both
 * exist. Otherwise it throws a NullPointerException naming the first resource not found.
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

public final class FragmentIndustryDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout industryCompositeContainerFrameLayout;

  @NonNull
  public final FrameLayout industryStateContainerFrameLayout;

  private FragmentIndustryDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout industryCompositeContainerFrameLayout,
      @NonNull FrameLayout industryStateContainerFrameLayout) {
    this.rootView = rootView;
    this.industryCompositeContainerFrameLayout = industryCompositeContainerFrameLayout;
    this.industryStateContainerFrameLayout = industryStateContainerFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_industry_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndustryDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.industry_composite_container_frameLayout;
      FrameLayout industryCompositeContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryCompositeContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.industry_state_container_frameLayout;
      FrameLayout industryStateContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryStateContainerFrameLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws a
      // ClassCastException even though both containers were found.
      return new FragmentIndustryDashboardBinding((LinearLayout) rootView,
          industryCompositeContainerFrameLayout, industryStateContainerFrameLayout);
    }
    // Only reached after a break, with id left at the lookup that returned null, so the message
    // names that container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
