/*
 * Gives callers typed, final references to the views of the fragment_revenue_new_high_list layout,
 * so they need no lookups of their own. inflate inflates the layout and hands its root to bind;
 * callers holding an already inflated view can call bind directly. bind looks up each required id
 * in a fixed order. It then either passes every view it found to the private constructor or
 * throws, naming the first id it could not find. Once built, an instance only holds references,
 * and getRoot returns the outer ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Every view field is final and non-null because bind constructs an instance only after all
 * twenty-three child lookups have returned a view. The layout's root is kept separately in
 * rootView.
 */
public final class FragmentRevenueNewHighListBinding implements
    ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the view given to bind, after bind has cast
   * it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fog4;

  @NonNull
  public final View fog5;

  /**
   * The four guidelines are required like every other child. A layout without any one of them
   * makes bind throw, even though this class never reads them after construction.
   */
  @NonNull
  public final Guideline guildLine1;

  @NonNull
  public final Guideline guildLine2;

  @NonNull
  public final Guideline guildLine3;

  @NonNull
  public final Guideline guildLine4;

  @NonNull
  public final ConstraintLayout headerConstraintLayout;

  @NonNull
  public final ConstraintLayout monthlyRevenueYoyConstraintLayout;

  @NonNull
  public final TextView monthlyRevenueYoyTextView;

  /**
   * This class only stores the list view. Setting its adapter, layout manager and data is left to
   * the code that holds the binding.
   */
  @NonNull
  public final RecyclerView revenueFlashListRecyclerView;

  @NonNull
  public final ConstraintLayout revenueNewHighConstraintLayout;

  @NonNull
  public final View revenueNewHighSortView;

  @NonNull
  public final TextView revenueNewHighTextView;

  @NonNull
  public final ConstraintLayout revenueQuoteAfterConstraintLayout;

  @NonNull
  public final View revenueQuoteAfterSortView;

  @NonNull
  public final TextView revenueQuoteAfterTextView;

  @NonNull
  public final ConstraintLayout stockConstraintLayout;

  @NonNull
  public final ConstraintLayout stockPriceConstraintLayout;

  @NonNull
  public final TextView stockPriceTextView;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final ConstraintLayout tutorialAfterAnnouncementConstraintLayout;

  @NonNull
  public final ImageView tutorialAfterAnnouncementImageView;

  @NonNull
  public final View tutorialAfterAnnouncementView;

  /**
   * Private, so every instance comes from bind, which passes a view for each parameter only once
   * its lookup has succeeded.
   */
  private FragmentRevenueNewHighListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fog4, @NonNull View fog5, @NonNull Guideline guildLine1,
      @NonNull Guideline guildLine2, @NonNull Guideline guildLine3,
      @NonNull Guideline guildLine4, @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull ConstraintLayout monthlyRevenueYoyConstraintLayout,
      @NonNull TextView monthlyRevenueYoyTextView,
      @NonNull RecyclerView revenueFlashListRecyclerView,
      @NonNull ConstraintLayout revenueNewHighConstraintLayout,
      @NonNull View revenueNewHighSortView, @NonNull TextView revenueNewHighTextView,
      @NonNull ConstraintLayout revenueQuoteAfterConstraintLayout,
      @NonNull View revenueQuoteAfterSortView, @NonNull TextView revenueQuoteAfterTextView,
      @NonNull ConstraintLayout stockConstraintLayout,
      @NonNull ConstraintLayout stockPriceConstraintLayout,
      @NonNull TextView stockPriceTextView, @NonNull TextView stockTextView,
      @NonNull ConstraintLayout tutorialAfterAnnouncementConstraintLayout,
      @NonNull ImageView tutorialAfterAnnouncementImageView,
      @NonNull View tutorialAfterAnnouncementView) {
    // Plain field assignment in parameter order. The constructor does no lookups or checks of its
    // own, so the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.fog4 = fog4;
    this.fog5 = fog5;
    this.guildLine1 = guildLine1;
    this.guildLine2 = guildLine2;
    this.guildLine3 = guildLine3;
    this.guildLine4 = guildLine4;
    this.headerConstraintLayout = headerConstraintLayout;
    this.monthlyRevenueYoyConstraintLayout = monthlyRevenueYoyConstraintLayout;
    this.monthlyRevenueYoyTextView = monthlyRevenueYoyTextView;
    this.revenueFlashListRecyclerView = revenueFlashListRecyclerView;
    this.revenueNewHighConstraintLayout = revenueNewHighConstraintLayout;
    this.revenueNewHighSortView = revenueNewHighSortView;
    this.revenueNewHighTextView = revenueNewHighTextView;
    this.revenueQuoteAfterConstraintLayout = revenueQuoteAfterConstraintLayout;
    this.revenueQuoteAfterSortView = revenueQuoteAfterSortView;
    this.revenueQuoteAfterTextView = revenueQuoteAfterTextView;
    this.stockConstraintLayout = stockConstraintLayout;
    this.stockPriceConstraintLayout = stockPriceConstraintLayout;
    this.stockPriceTextView = stockPriceTextView;
    this.stockTextView = stockTextView;
    this.tutorialAfterAnnouncementConstraintLayout = tutorialAfterAnnouncementConstraintLayout;
    this.tutorialAfterAnnouncementImageView = tutorialAfterAnnouncementImageView;
    this.tutorialAfterAnnouncementView = tutorialAfterAnnouncementView;
  }

  /**
   * Returns the exact view passed to bind, not a copy or a child. It is the view to attach or
   * return when showing this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no parent to build the root
   * element's layout params from, so those attributes of the root are not applied.
   */
  @NonNull
  public static FragmentRevenueNewHighListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevenueNewHighListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and, when asked, adds the root itself afterwards. That way
    // the returned root is the layout's own root rather than the parent. A non-null parent still
    // lets the root's layout params be built from it. Passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_revenue_new_high_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required id is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Can be used on any view inflated from this layout, whether by inflate or elsewhere. Each id is
   * searched for among the views under rootView. A view found outside that tree does not count.
   */
  @NonNull
  public static FragmentRevenueNewHighListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, so after a break, id still names the view
    // that was not found. For example, if fog4 is found but fog5 is not, the block exits at the
    // second check with id equal to R.id.fog5, and the remaining twenty-one lookups never run.
    // Only the first missing view is ever reported.
    missingId: {
      id = R.id.fog4;
      View fog4 = ViewBindings.findChildViewById(rootView, id);
      if (fog4 == null) {
        break missingId;
      }

      id = R.id.fog5;
      View fog5 = ViewBindings.findChildViewById(rootView, id);
      if (fog5 == null) {
        break missingId;
      }

      id = R.id.guildLine1;
      Guideline guildLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guildLine1 == null) {
        break missingId;
      }

      id = R.id.guildLine2;
      Guideline guildLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guildLine2 == null) {
        break missingId;
      }

      id = R.id.guildLine3;
      Guideline guildLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guildLine3 == null) {
        break missingId;
      }

      id = R.id.guildLine4;
      Guideline guildLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guildLine4 == null) {
        break missingId;
      }

      // From here the resource ids use underscores, while the local variables and fields use camel
      // case. Each lookup pairs the id with the field of matching meaning, such as
      // header_constraintLayout with headerConstraintLayout.
      id = R.id.header_constraintLayout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_constraintLayout;
      ConstraintLayout monthlyRevenueYoyConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyConstraintLayout == null) {
        break missingId;
      }

      id = R.id.monthly_revenue_yoy_textView;
      TextView monthlyRevenueYoyTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRevenueYoyTextView == null) {
        break missingId;
      }

      id = R.id.revenue_flash_list_recyclerView;
      // findChildViewById is generic, so the assignment fixes the expected type. A view with the
      // right id but a different class raises ClassCastException here rather than the missing-view
      // error below.
      RecyclerView revenueFlashListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (revenueFlashListRecyclerView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_constraintLayout;
      ConstraintLayout revenueNewHighConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_sort_view;
      View revenueNewHighSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighSortView == null) {
        break missingId;
      }

      id = R.id.revenue_new_high_textView;
      TextView revenueNewHighTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueNewHighTextView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_constraintLayout;
      ConstraintLayout revenueQuoteAfterConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_sort_view;
      View revenueQuoteAfterSortView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterSortView == null) {
        break missingId;
      }

      id = R.id.revenue_quote_after_textView;
      TextView revenueQuoteAfterTextView = ViewBindings.findChildViewById(rootView, id);
      if (revenueQuoteAfterTextView == null) {
        break missingId;
      }

      id = R.id.stock_constraintLayout;
      ConstraintLayout stockConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_price_constraintLayout;
      ConstraintLayout stockPriceConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stock_price_textView;
      TextView stockPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceTextView == null) {
        break missingId;
      }

      id = R.id.stock_textView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.tutorial_after_announcement_constraintLayout;
      ConstraintLayout tutorialAfterAnnouncementConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAfterAnnouncementConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tutorial_after_announcement_imageView;
      ImageView tutorialAfterAnnouncementImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAfterAnnouncementImageView == null) {
        break missingId;
      }

      id = R.id.tutorial_after_announcement_view;
      View tutorialAfterAnnouncementView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialAfterAnnouncementView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException after all checks have passed.
      return new FragmentRevenueNewHighListBinding((ConstraintLayout) rootView, fog4, fog5,
          guildLine1, guildLine2, guildLine3, guildLine4, headerConstraintLayout,
          monthlyRevenueYoyConstraintLayout, monthlyRevenueYoyTextView,
          revenueFlashListRecyclerView, revenueNewHighConstraintLayout, revenueNewHighSortView,
          revenueNewHighTextView, revenueQuoteAfterConstraintLayout, revenueQuoteAfterSortView,
          revenueQuoteAfterTextView, stockConstraintLayout, stockPriceConstraintLayout,
          stockPriceTextView, stockTextView, tutorialAfterAnnouncementConstraintLayout,
          tutorialAfterAnnouncementImageView, tutorialAfterAnnouncementView);
    }
    // Runs only after a break out of the labeled block. getResourceName turns the numeric id into
    // its full package:type/entry name for a readable message. It throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name appended, for example "Missing
    // required view with ID: " followed by the package-qualified id of fog5 in the case traced
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
