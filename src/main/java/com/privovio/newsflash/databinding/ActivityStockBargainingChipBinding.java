/*
 * Turns an inflated layout resource into one object that holds typed references to its views, so
 * callers reach each view through a final field instead of repeated id lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks each id up once, stops at the
 * first required view that is absent, and otherwise passes every reference to the private
 * constructor. Nine fields are required and eight are nullable, so code that uses the nullable
 * ones must check them first. The object keeps no state beyond these references and the root.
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

public final class ActivityStockBargainingChipBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which returns it with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores whatever the lookup returns here, null included, without aborting.
   */
  @Nullable
  public final RelativeLayout animtorLayout;

  /**
   * Typed only as View, as are btnPreStock and the two image-button fields, so only View methods
   * are available without a cast.
   */
  @NonNull
  public final View btnNextStock;

  @NonNull
  public final View btnPreStock;

  @Nullable
  public final ConstraintLayout constraintLayout43;

  @Nullable
  public final Guideline guideline33;

  @NonNull
  public final View imageButtonAddToList;

  @NonNull
  public final View imageButtonBack;

  @Nullable
  public final AppCompatImageView imageViewNotificationStockBargaining;

  @NonNull
  public final TextView industryTextView;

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
   * Private so that bind is the only way in; it copies references without checking them and relies
   * on bind for the non-null guarantees.
   */
  private ActivityStockBargainingChipBinding(@NonNull ConstraintLayout rootView,
      @Nullable RelativeLayout animtorLayout, @NonNull View btnNextStock,
      @NonNull View btnPreStock, @Nullable ConstraintLayout constraintLayout43,
      @Nullable Guideline guideline33, @NonNull View imageButtonAddToList,
      @NonNull View imageButtonBack, @Nullable AppCompatImageView imageViewNotificationStockBargaining,
      @NonNull TextView industryTextView, @NonNull ViewPager2 stockContentViewPager2,
      @NonNull ViewPager2 stockDetailViewPager2, @NonNull TextView stockNameTextView,
      @NonNull TabLayout tabs, @Nullable TextView textViewNotificationUnreadcountStockBargaining,
      @Nullable ConstraintLayout topConstraintLayout, @Nullable Guideline topLeftGuideline,
      @Nullable Guideline topRightGuideline) {
    this.rootView = rootView;
    this.animtorLayout = animtorLayout;
    this.btnNextStock = btnNextStock;
    this.btnPreStock = btnPreStock;
    this.constraintLayout43 = constraintLayout43;
    this.guideline33 = guideline33;
    this.imageButtonAddToList = imageButtonAddToList;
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

  /**
   * Returns the same root that bind received, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated without a parent's layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityStockBargainingChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockBargainingChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater returns the layout's own root
    // instead of the parent; the parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_stock_bargaining_chip, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is absent the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStockBargainingChipBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants stay null; required ones abort with their id.
    int id;
    // The labeled block lets each failed required lookup record its id and jump straight to the
    // throw below, skipping the constructor call.
    missingId: {
      RelativeLayout animtorLayout = ViewBindings.findChildViewById(rootView, R.id.animtorLayout);

      // Required lookups run in field order, so the message names the first absent one in that
      // order; with both btn_preStock and tabs absent, it names btn_preStock.
      View btnNextStock = ViewBindings.findChildViewById(rootView, R.id.btn_nextStock);
      if (btnNextStock == null) {
        id = R.id.btn_nextStock;
        break missingId;
      }

      View btnPreStock = ViewBindings.findChildViewById(rootView, R.id.btn_preStock);
      if (btnPreStock == null) {
        id = R.id.btn_preStock;
        break missingId;
      }

      ConstraintLayout constraintLayout43 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout43);

      Guideline guideline33 = ViewBindings.findChildViewById(rootView, R.id.guideline33);

      View imageButtonAddToList = ViewBindings.findChildViewById(rootView, R.id.imageButton_addToList);
      if (imageButtonAddToList == null) {
        id = R.id.imageButton_addToList;
        break missingId;
      }

      View imageButtonBack = ViewBindings.findChildViewById(rootView, R.id.imageButton_back);
      if (imageButtonBack == null) {
        id = R.id.imageButton_back;
        break missingId;
      }

      AppCompatImageView imageViewNotificationStockBargaining = ViewBindings.findChildViewById(rootView, R.id.imageView_notification_stock_bargaining);

      TextView industryTextView = ViewBindings.findChildViewById(rootView, R.id.industry_textView);
      if (industryTextView == null) {
        id = R.id.industry_textView;
        break missingId;
      }

      ViewPager2 stockContentViewPager2 = ViewBindings.findChildViewById(rootView, R.id.stock_content_viewPager2);
      if (stockContentViewPager2 == null) {
        id = R.id.stock_content_viewPager2;
        break missingId;
      }

      ViewPager2 stockDetailViewPager2 = ViewBindings.findChildViewById(rootView, R.id.stock_detail_viewPager2);
      if (stockDetailViewPager2 == null) {
        id = R.id.stock_detail_viewPager2;
        break missingId;
      }

      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, R.id.stock_name_textView);
      if (stockNameTextView == null) {
        id = R.id.stock_name_textView;
        break missingId;
      }

      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      TextView textViewNotificationUnreadcountStockBargaining = ViewBindings.findChildViewById(rootView, R.id.textView_notification_unreadcount_stock_bargaining);

      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.top_constraintLayout);

      Guideline topLeftGuideline = ViewBindings.findChildViewById(rootView, R.id.top_left_guideline);

      Guideline topRightGuideline = ViewBindings.findChildViewById(rootView, R.id.top_right_guideline);

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityStockBargainingChipBinding((ConstraintLayout) rootView, animtorLayout,
          btnNextStock, btnPreStock, constraintLayout43, guideline33, imageButtonAddToList,
          imageButtonBack, imageViewNotificationStockBargaining, industryTextView,
          stockContentViewPager2, stockDetailViewPager2, stockNameTextView, tabs,
          textViewNotificationUnreadcountStockBargaining, topConstraintLayout, topLeftGuideline,
          topRightGuideline);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
