/*
 * Binds the item_channel layout: an avatar image, two text views, a plain clickable View and two
 * Guidelines, all under a ConstraintLayout root. Either inflate overload inflates the layout and
 * hands the root to bind. bind resolves the six children in a fixed order and stops at the first
 * one that is absent. Callers then reach the views through the public final fields and the root
 * through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * Typed only as View, so just the base View API is available through this field, whatever class
   * the layout uses.
   */
  @NonNull
  public final View channelClickView;

  @NonNull
  public final TextView followTextView;

  /**
   * The guidelines are required like every other child. A layout variant without guideline89 or
   * guideline90 makes bind throw, even if no caller ever touches these fields.
   */
  @NonNull
  public final Guideline guideline89;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final TextView nameTextView;

  private ItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull View channelClickView,
      @NonNull TextView followTextView, @NonNull Guideline guideline89,
      @NonNull Guideline guideline90, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.channelClickView = channelClickView;
    this.followTextView = followTextView;
    this.guideline89 = guideline89;
    this.guideline90 = guideline90;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent layout params. It is the same as calling
    // the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root the item itself and not the
    // parent. addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_imageView;
      // findChildViewById searches the root's descendants and not the root itself. Its result is
      // cast to the declared type on assignment. A view with this id but an incompatible class
      // therefore fails with ClassCastException and never reaches the missing-id message.
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.channel_click_view;
      View channelClickView = ViewBindings.findChildViewById(rootView, id);
      if (channelClickView == null) {
        break missingId;
      }

      id = R.id.follow_textView;
      TextView followTextView = ViewBindings.findChildViewById(rootView, id);
      if (followTextView == null) {
        break missingId;
      }

      id = R.id.guideline89;
      Guideline guideline89 = ViewBindings.findChildViewById(rootView, id);
      if (guideline89 == null) {
        break missingId;
      }

      id = R.id.guideline90;
      Guideline guideline90 = ViewBindings.findChildViewById(rootView, id);
      if (guideline90 == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. guideline89 and guideline90 share
      // a type, so swapping them would still compile but bind them to the wrong fields.
      return new ItemChannelBinding((ConstraintLayout) rootView, avatarImageView, channelClickView,
          followTextView, guideline89, guideline90, nameTextView);
    }
    // Turns the numeric id into its resource name, so the exception text names the view rather
    // than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
