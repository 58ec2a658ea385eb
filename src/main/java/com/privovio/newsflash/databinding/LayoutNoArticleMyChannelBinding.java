/*
 * Binds the layout_no_article_my_channel tree, exposing an AppCompatImageView and a TextView
 * beside the ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves
 * both children in declaration order and throws, naming the first absent id, if either is missing.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class LayoutNoArticleMyChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView35;

  @NonNull
  public final TextView myChannelNoArticleTextView;

  private LayoutNoArticleMyChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView35, @NonNull TextView myChannelNoArticleTextView) {
    this.rootView = rootView;
    this.imageView35 = imageView35;
    this.myChannelNoArticleTextView = myChannelNoArticleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoArticleMyChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoArticleMyChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true the attach is done below and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_no_article_my_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoArticleMyChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id behind; if
    // imageView35 is absent, the text view is never looked up and imageView35 is named.
    missingId: {
      id = R.id.imageView35;
      AppCompatImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.my_channel_no_article_textView;
      TextView myChannelNoArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myChannelNoArticleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNoArticleMyChannelBinding((ConstraintLayout) rootView, imageView35,
          myChannelNoArticleTextView);
    }
    // Converts the int id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
