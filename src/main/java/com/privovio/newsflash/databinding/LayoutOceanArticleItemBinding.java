/*
 * Holds the layout_ocean_article_item tree and four TextViews for an article's create time,
 * source, title and view count, so callers fill them without lookups. inflate creates the tree and
 * passes it to bind. bind checks each child in a fixed order and builds the holder only when all
 * four are found; otherwise it throws naming the first missing id.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class LayoutOceanArticleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four TextView fields are non-null whenever an instance exists, since the constructor is
   * private and bind calls it only after every lookup succeeds.
   */
  @NonNull
  public final TextView textViewOceanArticleCreateTime;

  @NonNull
  public final TextView textViewOceanArticleSource;

  @NonNull
  public final TextView textViewOceanArticleTitle;

  @NonNull
  public final TextView textViewOceanArticleViewCount;

  private LayoutOceanArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOceanArticleCreateTime,
      @NonNull TextView textViewOceanArticleSource, @NonNull TextView textViewOceanArticleTitle,
      @NonNull TextView textViewOceanArticleViewCount) {
    this.rootView = rootView;
    this.textViewOceanArticleCreateTime = textViewOceanArticleCreateTime;
    this.textViewOceanArticleSource = textViewOceanArticleSource;
    this.textViewOceanArticleTitle = textViewOceanArticleTitle;
    this.textViewOceanArticleViewCount = textViewOceanArticleViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOceanArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOceanArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams without attaching; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.layout_ocean_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOceanArticleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order CreateTime, Source, Title, ViewCount and stop at the first failure;
    // if both Source and ViewCount are absent, id holds R.id.textViewOceanArticleSource and only
    // that name is reported.
    missingId: {
      id = R.id.textViewOceanArticleCreateTime;
      TextView textViewOceanArticleCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleCreateTime == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleSource;
      TextView textViewOceanArticleSource = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleSource == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleTitle;
      TextView textViewOceanArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleTitle == null) {
        break missingId;
      }

      id = R.id.textViewOceanArticleViewCount;
      TextView textViewOceanArticleViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewOceanArticleViewCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all four lookups
      // succeeded.
      return new LayoutOceanArticleItemBinding((ConstraintLayout) rootView,
          textViewOceanArticleCreateTime, textViewOceanArticleSource, textViewOceanArticleTitle,
          textViewOceanArticleViewCount);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
