/*
 * Binds the industry bargaining-chip screen to typed fields, mixing eight required views with
 * eight optional ones. inflate builds the tree from R.layout.activity_industry_bargaining_chip and
 * delegates to bind. bind looks up every view under the root. Required lookups abort with an
 * exception when absent, while the @Nullable ones are stored exactly as found, possibly null. The
 * private constructor only copies these results, so code using an optional field must null-check
 * it first.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.newsflash.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityIndustryBargainingChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional: bind stores whatever the lookup returns without checking, so this is null when the
   * inflated layout has no such view.
   */
  @Nullable
  public final RelativeLayout animtorLayout;

  /**
   * Typed as plain View, so only View members are available; anything more specific needs a cast
   * by the caller.
   */
  @NonNull
  public final View btnNextStock;

  @NonNull
  public final View btnPreStock;

  @Nullable
  public final ConstraintLayout constraintLayout43;

  @Nullable
  public final Guideline guideline33;

  /**
   * Like the stock buttons, this is a required plain View; bind throws if its ID is absent.
   */
  @NonNull
  public final View imageButtonBack;

  @Nullable
  public final AppCompatImageView imageViewNotificationStockBargaining;

  @NonNull
  public final TextView industryTextView;

  /**
   * This pager and stockDetailViewPager2 are separate required views; bind fails if either one is
   * missing.
   */
  @NonNull
  public final ViewPager2 stockContentViewPager2;

  @NonNull
  public final ViewPager2 stockDetailViewPager2;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final TabLayout tabs;

  @Nullable
  public final TextView textViewNotificationUnreadcountStockBargaining;

  @Nullable
  public final ConstraintLayout topConstraintLayout;

  @Nullable
  public final Guideline topLeftGuideline;

  @Nullable
  public final Guideline topRightGuideline;

  /**
   * Private, so instances come only from bind. Required arguments are guaranteed non-null there,
   * while optional ones arrive as found.
   */
  private ActivityIndustryBargainingChipBinding(@NonNull ConstraintLayout rootView,
      @Nullable RelativeLayout animtorLayout, @NonNull View btnNextStock,
      @NonNull View btnPreStock, @Nullable ConstraintLayout constraintLayout43,
      @Nullable Guideline guideline33, @NonNull View imageButtonBack,
      @Nullable AppCompatImageView imageViewNotificationStockBargaining,
      @NonNull TextView industryTextView, @NonNull ViewPager2 stockContentViewPager2,
      @NonNull ViewPager2 stockDetailViewPager2, @NonNull TextView stockNameTextView,
      @NonNull TabLayout tabs,
      @Nullable TextView textViewNotificationUnreadcountStockBargaining,
      @Nullable ConstraintLayout topConstraintLayout, @Nullable Guideline topLeftGuideline,
      @Nullable Guideline topRightGuideline) {
    this.rootView = rootView;
    this.animtorLayout = animtorLayout;
    this.btnNextStock = btnNextStock;
    this.btnPreStock = btnPreStock;
    this.constraintLayout43 = constraintLayout43;
    this.guideline33 = guideline33;
    this.imageButtonBack = imageButtonBack;
    this.imageViewNotificationStockBargaining = imageViewNotificationStockBargaining;
    this.industryTextView = industryTextView;
    this.stockContentViewPager2 = stockContentViewPager2;
    this.stockDetailViewPager2 = stockDetailViewPager2;
    this.stockNameTextView = stockNameTextView;
    this.tabs = tabs;
    this.textViewNotificationUnreadcountStockBargaining = textViewNotificationUnreadcountStockBargaining;
    this.topConstraintLayout = topConstraintLayout;
    this.topLeftGuideline = topLeftGuideline;
    this.topRightGuideline = topRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndustryBargainingChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndustryBargainingChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent supplies layout params, but attaching is done
    // explicitly afterward, so the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.activity_industry_bargaining_chip, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndustryBargainingChipBinding bind(@NonNull View rootView) {
    // Optional views may be null; a missing required view breaks out and is reported by its ID.
    int id;
    missingId: {
      // Optional lookups pass the ID directly and never assign id, so id keeps the last required
      // ID and the error message can never name an optional view.
      RelativeLayout animtorLayout = ViewBindings.findChildViewById(rootView, R.id.animtorLayout);

      // id is set before each required lookup so that a break reports exactly this view.
      id = R.id.btn_nextStock;
      View btnNextStock = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStock == null) {
        break missingId;
      }

      id = R.id.btn_preStock;
      View btnPreStock = ViewBindings.findChildViewById(rootView, id);
      if (btnPreStock == null) {
        break missingId;
      }

      // An unmatched ID yields null here and is stored as is.
      ConstraintLayout constraintLayout43 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout43);

      Guideline guideline33 = ViewBindings.findChildViewById(rootView, R.id.guideline33);

      id = R.id.imageButton_back;
      View imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      AppCompatImageView imageViewNotificationStockBargaining = ViewBindings.findChildViewById(rootView,
          R.id.imageView_notification_stock_bargaining);

      id = R.id.industry_textView;
      TextView industryTextView = ViewBindings.findChildViewById(rootView, id);
      if (industryTextView == null) {
        break missingId;
      }

      id = R.id.stock_content_viewPager2;
      ViewPager2 stockContentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (stockContentViewPager2 == null) {
        break missingId;
      }

      id = R.id.stock_detail_viewPager2;
      ViewPager2 stockDetailViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (stockDetailViewPager2 == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      TextView textViewNotificationUnreadcountStockBargaining = ViewBindings.findChildViewById(rootView,
          R.id.textView_notification_unreadcount_stock_bargaining);

      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_constraintLayout);

      Guideline topLeftGuideline = ViewBindings.findChildViewById(rootView, R.id.top_left_guideline);

      Guideline topRightGuideline = ViewBindings.findChildViewById(rootView, R.id.top_right_guideline);

      // Reached once all required views are present, whatever the optional lookups returned; a
      // root that is not a ConstraintLayout fails the cast.
      return new ActivityIndustryBargainingChipBinding((ConstraintLayout) rootView, animtorLayout,
          btnNextStock, btnPreStock, constraintLayout43, guideline33, imageButtonBack,
          imageViewNotificationStockBargaining, industryTextView, stockContentViewPager2,
          stockDetailViewPager2, stockNameTextView, tabs,
          textViewNotificationUnreadcountStockBargaining, topConstraintLayout, topLeftGuideline,
          topRightGuideline);
    }
    // Example: if btn_nextStock is found but btn_preStock is not, id holds R.id.btn_preStock at
    // the break, so the message ends in "id/btn_preStock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
