/*
 * Binds the layout_no_article_others_channel tree, exposing an AppCompatImageView and a TextView
 * alongside the ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * resolves both children in declaration order and throws, naming the first absent id, when either
 * is missing, so a returned holder always has both fields set.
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

public final class LayoutNoArticleOthersChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView36;

  @NonNull
  public final TextView othersChannelNoArticleTextView;

  private LayoutNoArticleOthersChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView36, @NonNull TextView othersChannelNoArticleTextView) {
    this.rootView = rootView;
    this.imageView36 = imageView36;
    this.othersChannelNoArticleTextView = othersChannelNoArticleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoArticleOthersChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoArticleOthersChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true the attach happens below and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_no_article_others_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoArticleOthersChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id behind; if
    // imageView36 is found but the text view is not, id holds
    // R.id.others_channel_no_article_textView.
    missingId: {
      id = R.id.imageView36;
      AppCompatImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.others_channel_no_article_textView;
      TextView othersChannelNoArticleTextView = ViewBindings.findChildViewById(rootView, id);
      if (othersChannelNoArticleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNoArticleOthersChannelBinding((ConstraintLayout) rootView, imageView36,
          othersChannelNoArticleTextView);
    }
    // Converts the int id to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
