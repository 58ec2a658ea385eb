/*
 * Holds typed references to the views of the activity_follow layout, including a Material
 * TabLayout and a ViewPager2. Each inflate overload builds the tree and passes its root to bind.
 * bind looks up the five required children in order and constructs the binding only when all of
 * them are found. Otherwise it stops at the first absent view and throws a NullPointerException
 * carrying that view's resource name.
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

public final class ActivityFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView channelNameTextView;

  @NonNull
  public final ConstraintLayout constraintLayout34;

  @NonNull
  public final TabLayout followTabLayout;

  @NonNull
  public final ViewPager2 followViewPager2;

  /**
   * Private, so only bind creates instances, and only once every argument has been found.
   */
  private ActivityFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView channelNameTextView,
      @NonNull ConstraintLayout constraintLayout34, @NonNull TabLayout followTabLayout,
      @NonNull ViewPager2 followViewPager2) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.channelNameTextView = channelNameTextView;
    this.constraintLayout34 = constraintLayout34;
    this.followTabLayout = followTabLayout;
    this.followViewPager2 = followViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    // A break skips the return. Because lookups run top to bottom, a layout missing both the back
    // image and the pager reports only back_imageView.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.channel_name_textView;
      TextView channelNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelNameTextView == null) {
        break missingId;
      }

      id = R.id.constraintLayout34;
      ConstraintLayout constraintLayout34 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout34 == null) {
        break missingId;
      }

      id = R.id.follow_tabLayout;
      TabLayout followTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (followTabLayout == null) {
        break missingId;
      }

      id = R.id.follow_viewPager2;
      ViewPager2 followViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (followViewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFollowBinding((ConstraintLayout) rootView, backImageView,
          channelNameTextView, constraintLayout34, followTabLayout, followViewPager2);
    }
    // For example, without the tab layout the message ends in
    // "com.privovio.newsflash:id/follow_tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
