/*
 * Binds the industry dashboard layout, whose root is a LinearLayout, to seven typed child views,
 * all of them required. inflate builds the tree from R.layout.activity_industry_dashboard and
 * passes the root to bind. bind resolves each ID in a fixed order and either builds the binding
 * through the private constructor or throws, naming the first view it could not find.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.newsflash.R;

public final class ActivityIndustryDashboardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; inflating a layout with a different
   * root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Guidelines are required like any other view here; a layout without guideline61 or guideline62
   * cannot be bound.
   */
  @NonNull
  public final Guideline guideline61;

  @NonNull
  public final Guideline guideline62;

  @NonNull
  public final ViewPager2 industryDashboardViewPager2;

  @NonNull
  public final TextView industryNameTextView;

  @NonNull
  public final ImageView nextIndustryImageView;

  @NonNull
  public final ImageView previousIndustryImageView;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityIndustryDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView, @NonNull Guideline guideline61,
      @NonNull Guideline guideline62, @NonNull ViewPager2 industryDashboardViewPager2,
      @NonNull TextView industryNameTextView, @NonNull ImageView nextIndustryImageView,
      @NonNull ImageView previousIndustryImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.guideline61 = guideline61;
    this.guideline62 = guideline62;
    this.industryDashboardViewPager2 = industryDashboardViewPager2;
    this.industryNameTextView = industryNameTextView;
    this.nextIndustryImageView = nextIndustryImageView;
    this.previousIndustryImageView = previousIndustryImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndustryDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root proper layout params without adding
    // it; adding happens below only on request.
    View root = inflater.inflate(R.layout.activity_industry_dashboard, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndustryDashboardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // At each break, id holds the ID that just failed, and the throw below uses it.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.guideline61;
      Guideline guideline61 = ViewBindings.findChildViewById(rootView, id);
      if (guideline61 == null) {
        break missingId;
      }

      id = R.id.guideline62;
      Guideline guideline62 = ViewBindings.findChildViewById(rootView, id);
      if (guideline62 == null) {
        break missingId;
      }

      id = R.id.industry_dashboard_viewPager2;
      ViewPager2 industryDashboardViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (industryDashboardViewPager2 == null) {
        break missingId;
      }

      id = R.id.industry_name_textView;
      TextView industryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryNameTextView == null) {
        break missingId;
      }

      id = R.id.next_industry_imageView;
      ImageView nextIndustryImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextIndustryImageView == null) {
        break missingId;
      }

      id = R.id.previous_industry_imageView;
      ImageView previousIndustryImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousIndustryImageView == null) {
        break missingId;
      }

      // The cast matches the LinearLayout root type of this layout, unlike the ConstraintLayout
      // roots of the other bindings.
      return new ActivityIndustryDashboardBinding((LinearLayout) rootView, backImageView,
          guideline61, guideline62, industryDashboardViewPager2, industryNameTextView,
          nextIndustryImageView, previousIndustryImageView);
    }
    // Example: if back_imageView is present but guideline61 is not, the lookups stop there and the
    // message ends in "id/guideline61".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
