/*
 * Binds the three children with ids in the activity_blacklist layout, rooted in a
 * ConstraintLayout, to final fields. The inflate methods inflate the layout and pass its root to
 * bind. bind finds each child by id and builds the instance, or throws on the first one that is
 * absent.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView blacklistRecyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout27;

  /**
   * Private; bind is the only caller and passes it only non-null views.
   */
  private ActivityBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull RecyclerView blacklistRecyclerView,
      @NonNull ConstraintLayout constraintLayout27) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.blacklistRecyclerView = blacklistRecyclerView;
    this.constraintLayout27 = constraintLayout27;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    // parent must be non-null here; the inflater was told not to attach, so it returns the new
    // root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Worked case: if blacklist_recyclerView is absent, backImageView is found, the second lookup
    // breaks out with id still equal to R.id.blacklist_recyclerView, and the exception names that
    // id.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.blacklist_recyclerView;
      RecyclerView blacklistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blacklistRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout27;
      ConstraintLayout constraintLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout27 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed, and it throws
      // ClassCastException for any other root class.
      return new ActivityBlacklistBinding((ConstraintLayout) rootView, backImageView,
          blacklistRecyclerView, constraintLayout27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
