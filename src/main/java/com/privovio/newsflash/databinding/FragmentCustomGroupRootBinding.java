/*
 * Binds the custom-group root screen: a ConstraintLayout holding a TabLayout, a ViewPager2 for
 * stock lists, month navigation views with previous and next images, a title text view and an
 * included loading layout. inflate builds the tree from the layout resource and passes it to bind,
 * which resolves eleven child ids in sequence, wraps the include in LayoutLoadingBinding and then
 * calls the private constructor. A returned object therefore has every public field set to a
 * non-null reference, and the first id not found ends bind with a NullPointerException naming it.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCustomGroupRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout customGroupTabLayout;

  @NonNull
  public final ConstraintLayout lastMonthConstraintLayout;

  @NonNull
  public final TextView lastMonthTextView;

  /**
   * Uses the same loading_include id as the custom-group binding, but here it is resolved against
   * this layout's root and the field holds the include's binding, not its View.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final TextView monthTitleTextView;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ConstraintLayout nextMonthConstraintLayout;

  @NonNull
  public final TextView nextMonthTextView;

  @NonNull
  public final ImageView previousImageView;

  /**
   * Declared as ViewPager2; a view of another type under this id makes the assignment in bind
   * throw ClassCastException rather than yield null.
   */
  @NonNull
  public final ViewPager2 stockListViewPager2;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  private FragmentCustomGroupRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout customGroupTabLayout,
      @NonNull ConstraintLayout lastMonthConstraintLayout,
      @NonNull TextView lastMonthTextView, @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull TextView monthTitleTextView, @NonNull ImageView nextImageView,
      @NonNull ConstraintLayout nextMonthConstraintLayout,
      @NonNull TextView nextMonthTextView, @NonNull ImageView previousImageView,
      @NonNull ViewPager2 stockListViewPager2,
      @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.customGroupTabLayout = customGroupTabLayout;
    this.lastMonthConstraintLayout = lastMonthConstraintLayout;
    this.lastMonthTextView = lastMonthTextView;
    this.loadingInclude = loadingInclude;
    this.monthTitleTextView = monthTitleTextView;
    this.nextImageView = nextImageView;
    this.nextMonthConstraintLayout = nextMonthConstraintLayout;
    this.nextMonthTextView = nextMonthTextView;
    this.previousImageView = previousImageView;
    this.stockListViewPager2 = stockListViewPager2;
    this.topConstraintLayout = topConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomGroupRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false because the inflater would otherwise return the parent rather
   * than the inflated root; addView below attaches instead, and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentCustomGroupRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_group_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomGroupRootBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Checks run in the order written and stop at the first miss; top_constraintLayout is checked
    // last, so with it and custom_group_tabLayout both absent the message names
    // custom_group_tabLayout.
    missingId: {
      id = R.id.custom_group_tabLayout;
      TabLayout customGroupTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customGroupTabLayout == null) {
        break missingId;
      }

      id = R.id.last_month_constraintLayout;
      ConstraintLayout lastMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.last_month_textView;
      TextView lastMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthTextView == null) {
        break missingId;
      }

      // The include is null-checked as a plain View first, then wrapped by
      // LayoutLoadingBinding.bind before the remaining lookups continue.
      id = R.id.loading_include;
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.month_title_textView;
      TextView monthTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTextView == null) {
        break missingId;
      }

      id = R.id.next_imageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.next_month_constraintLayout;
      ConstraintLayout nextMonthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.next_month_textView;
      TextView nextMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthTextView == null) {
        break missingId;
      }

      id = R.id.previous_imageView;
      ImageView previousImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousImageView == null) {
        break missingId;
      }

      id = R.id.stock_list_viewPager2;
      ViewPager2 stockListViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (stockListViewPager2 == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven children were found.
      return new FragmentCustomGroupRootBinding((ConstraintLayout) rootView, customGroupTabLayout,
          lastMonthConstraintLayout, lastMonthTextView, binding_loadingInclude, monthTitleTextView,
          nextImageView, nextMonthConstraintLayout, nextMonthTextView, previousImageView,
          stockListViewPager2, topConstraintLayout);
    }
    // The full resource name, such as "com.privovio.newsflash:id/top_constraintLayout", goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
