/*
 * Holds typed references to the avatar image and the two text views inside the item_blacklist
 * layout, whose root must be a ConstraintLayout. Both inflate overloads end in bind. bind looks up
 * each child by id and either builds the holder or throws, naming the id it could not find. The
 * constructor is private and bind passes it every view, so every instance has all four fields
 * filled.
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

import com.privovio.newsflash.R;

public final class ItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBlacklistImageView;

  @NonNull
  public final TextView nameBlacklistTextView;

  @NonNull
  public final TextView unblockTextView;

  private ItemBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBlacklistImageView, @NonNull TextView nameBlacklistTextView,
      @NonNull TextView unblockTextView) {
    this.rootView = rootView;
    this.avatarBlacklistImageView = avatarBlacklistImageView;
    this.nameBlacklistTextView = nameBlacklistTextView;
    this.unblockTextView = unblockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params, and the new root is left
   * detached.
   */
  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply, and false is always given here.
    // Attaching is done by hand on the next lines, so passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_blacklist_imageView;
      ImageView avatarBlacklistImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBlacklistImageView == null) {
        break missingId;
      }

      id = R.id.name_blacklist_textView;
      TextView nameBlacklistTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameBlacklistTextView == null) {
        break missingId;
      }

      id = R.id.unblock_textView;
      TextView unblockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unblockTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemBlacklistBinding((ConstraintLayout) rootView, avatarBlacklistImageView,
          nameBlacklistTextView, unblockTextView);
    }
    // For example, if the avatar is found but name_blacklist_textView is not, id still holds that
    // id here. unblock_textView is never searched for, and the message carries the full resource
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
