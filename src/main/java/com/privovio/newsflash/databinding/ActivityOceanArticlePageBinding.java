/*
 * Binds the ocean article page layout, whose root is a CoordinatorLayout. The inflate overloads
 * inflate that layout and pass the root to bind. Bind checks nine child ids one after another and
 * builds the binding only when all are present; getRoot returns the same root for use as the
 * screen content. The first id that cannot be found is reported by resource name in a
 * NullPointerException, and a root or child of the wrong type instead fails with a
 * ClassCastException.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.components.newstag.NewsTagView;

/**
 * The private constructor makes bind the only way to create an instance, so each field is filled
 * once and is non-null.
 */
public final class ActivityOceanArticlePageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton imageButtonNotePageBack;

  @NonNull
  public final LinearLayout linearLayoutLoading;

  /**
   * The bound view must be a WebView or a subclass of it, because bind assigns the lookup result
   * straight to this type.
   */
  @NonNull
  public final WebView oceanArticlePageView;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final ImageButton shareNewsButton;

  @NonNull
  public final ConstraintLayout tagContainer1ConstraintLayout;

  /**
   * The view with this id must be an instance of the project's NewsTagView class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final NewsTagView tagsNewsTagView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textViewOceanArticlePageTitle;

  private ActivityOceanArticlePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton imageButtonNotePageBack, @NonNull LinearLayout linearLayoutLoading,
      @NonNull WebView oceanArticlePageView, @NonNull Space rightSpace,
      @NonNull ImageButton shareNewsButton,
      @NonNull ConstraintLayout tagContainer1ConstraintLayout,
      @NonNull NewsTagView tagsNewsTagView, @NonNull TextView textView11,
      @NonNull TextView textViewOceanArticlePageTitle) {
    this.rootView = rootView;
    this.imageButtonNotePageBack = imageButtonNotePageBack;
    this.linearLayoutLoading = linearLayoutLoading;
    this.oceanArticlePageView = oceanArticlePageView;
    this.rightSpace = rightSpace;
    this.shareNewsButton = shareNewsButton;
    this.tagContainer1ConstraintLayout = tagContainer1ConstraintLayout;
    this.tagsNewsTagView = tagsNewsTagView;
    this.textView11 = textView11;
    this.textViewOceanArticlePageTitle = textViewOceanArticlePageTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type to CoordinatorLayout, matching the cast that bind
    // applies to its argument.
    return rootView;
  }

  @NonNull
  public static ActivityOceanArticlePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller adds the returned root to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOceanArticlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A true attachToParent adds it below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ocean_article_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOceanArticlePageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in field order, so when several views are missing, the error names the
      // earliest one in this sequence.
      id = R.id.imageButton_notePage_back;
      ImageButton imageButtonNotePageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNotePageBack == null) {
        break missingId;
      }

      id = R.id.linearLayout_Loading;
      LinearLayout linearLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLoading == null) {
        break missingId;
      }

      id = R.id.oceanArticle_page_view;
      WebView oceanArticlePageView = ViewBindings.findChildViewById(rootView, id);
      if (oceanArticlePageView == null) {
        break missingId;
      }

      id = R.id.rightSpace;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.share_news_button;
      ImageButton shareNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareNewsButton == null) {
        break missingId;
      }

      id = R.id.tag_container1_constraintLayout;
      ConstraintLayout tagContainer1ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer1ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tags_newsTagView;
      NewsTagView tagsNewsTagView = ViewBindings.findChildViewById(rootView, id);
      if (tagsNewsTagView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView_oceanArticlePage_Title;
      TextView textViewOceanArticlePageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticlePageTitle == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. A root that is not a CoordinatorLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityOceanArticlePageBinding((CoordinatorLayout) rootView,
          imageButtonNotePageBack, linearLayoutLoading, oceanArticlePageView, rightSpace,
          shareNewsButton, tagContainer1ConstraintLayout, tagsNewsTagView, textView11,
          textViewOceanArticlePageTitle);
    }
    // Resolves the stored id to its resource name, such as one ending in id/share_news_button when
    // only the share button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
