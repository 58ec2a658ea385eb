/*
 * Gives typed access to the activity_search layout. The inflate overloads perform the inflation
 * and then call bind, which resolves thirteen required descendant views by id before constructing
 * the binding around the root ConstraintLayout. Lookups stop at the first missing id and throw a
 * NullPointerException naming it, so bind never creates an instance with a null field. The fields
 * are public and final and are set once by the private constructor, and getRoot returns the same
 * view bind received.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * The thirteen view fields are five ConstraintLayouts, three TextViews, two RecyclerViews, one
 * ImageView, one EditText and one ImageButton, all non-null once bind has constructed the
 * instance.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView clearHistoricalStockTextView;

  @NonNull
  public final ConstraintLayout historicalStockTitleConstraintLayout;

  @NonNull
  public final TextView historicalStockTitleTextView;

  @NonNull
  public final RecyclerView popularStockRecyclerView;

  @NonNull
  public final ConstraintLayout popularStockTitleConstraintLayout;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final ConstraintLayout resultTitleConstraintLayout;

  @NonNull
  public final TextView resultTitleTextView;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageButton searchImageButton;

  @NonNull
  public final ConstraintLayout titleConstraintLayout;

  /**
   * Same-typed neighbours, such as the five ConstraintLayouts, three TextViews and two
   * RecyclerViews, can be passed in the wrong slot without a compile error. The call in bind must
   * therefore keep this exact order.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImageView,
      @NonNull TextView clearHistoricalStockTextView,
      @NonNull ConstraintLayout historicalStockTitleConstraintLayout,
      @NonNull TextView historicalStockTitleTextView,
      @NonNull RecyclerView popularStockRecyclerView,
      @NonNull ConstraintLayout popularStockTitleConstraintLayout,
      @NonNull RecyclerView resultRecyclerView,
      @NonNull ConstraintLayout resultTitleConstraintLayout,
      @NonNull TextView resultTitleTextView,
      @NonNull ConstraintLayout searchConstraintLayout, @NonNull EditText searchEditText,
      @NonNull ImageButton searchImageButton,
      @NonNull ConstraintLayout titleConstraintLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.clearHistoricalStockTextView = clearHistoricalStockTextView;
    this.historicalStockTitleConstraintLayout = historicalStockTitleConstraintLayout;
    this.historicalStockTitleTextView = historicalStockTitleTextView;
    this.popularStockRecyclerView = popularStockRecyclerView;
    this.popularStockTitleConstraintLayout = popularStockTitleConstraintLayout;
    this.resultRecyclerView = resultRecyclerView;
    this.resultTitleConstraintLayout = resultTitleConstraintLayout;
    this.resultTitleTextView = resultTitleTextView;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchEditText = searchEditText;
    this.searchImageButton = searchImageButton;
    this.titleConstraintLayout = titleConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false: nothing is attached, and the root receives no
   * parent-based layout params.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params here. Attaching is done by addView below, so that
    // inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // If attachToParent is true, parent must be non-null. The root is added before bind runs, so
    // it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    // The block is left either by return with a complete binding or by break with id naming the
    // failing lookup. The lines after it run only in the second case.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.clear_historical_stock_textView;
      TextView clearHistoricalStockTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoricalStockTextView == null) {
        break missingId;
      }

      id = R.id.historical_stock_title_constraintLayout;
      ConstraintLayout historicalStockTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (historicalStockTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.historical_stock_title_textView;
      TextView historicalStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (historicalStockTitleTextView == null) {
        break missingId;
      }

      id = R.id.popular_stock_recyclerView;
      RecyclerView popularStockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popularStockRecyclerView == null) {
        break missingId;
      }

      id = R.id.popular_stock_title_constraintLayout;
      ConstraintLayout popularStockTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (popularStockTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.result_recyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.result_title_constraintLayout;
      ConstraintLayout resultTitleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.result_title_textView;
      TextView resultTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleTextView == null) {
        break missingId;
      }

      id = R.id.search_constraintLayout;
      ConstraintLayout searchConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchConstraintLayout == null) {
        break missingId;
      }

      // If a view under this id is not an EditText, the typed assignment throws a
      // ClassCastException instead of producing null and reaching the break.
      id = R.id.search_editText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_imageButton;
      ImageButton searchImageButton = ViewBindings.findChildViewById(rootView, id);
      if (searchImageButton == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means all thirteen locals are non-null.
      id = R.id.title_constraintLayout;
      ConstraintLayout titleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleConstraintLayout == null) {
        break missingId;
      }

      // The root cast is the one check the lookups do not perform: a rootView that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backImageView,
          clearHistoricalStockTextView, historicalStockTitleConstraintLayout,
          historicalStockTitleTextView, popularStockRecyclerView, popularStockTitleConstraintLayout,
          resultRecyclerView, resultTitleConstraintLayout, resultTitleTextView,
          searchConstraintLayout, searchEditText, searchImageButton, titleConstraintLayout);
    }
    // getResourceName turns, for example, R.id.search_editText into a name ending in
    // ":id/search_editText", and that name is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
