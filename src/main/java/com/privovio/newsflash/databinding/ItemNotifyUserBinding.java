/*
 * Gives typed access to the item_notify_user layout, whose two text views are found under the root
 * by id and kept with it in final fields. The one-argument inflate delegates with no parent and so
 * inflates a detached tree. The three-argument form can add the root to a parent. Both finish by
 * calling bind, which is also the entry point for a view tree that already exists.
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

public final class ItemNotifyUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickedNotifyUserTextView;

  @NonNull
  public final TextView notifyUserTextView;

  private ItemNotifyUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickedNotifyUserTextView, @NonNull TextView notifyUserTextView) {
    this.rootView = rootView;
    this.clickedNotifyUserTextView = clickedNotifyUserTextView;
    this.notifyUserTextView = notifyUserTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the parent only shapes its layout params. addView
    // below does any attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notify_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyUserBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.clicked_notify_user_textView;
      TextView clickedNotifyUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (clickedNotifyUserTextView == null) {
        break missingId;
      }

      id = R.id.notify_user_textView;
      TextView notifyUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (notifyUserTextView == null) {
        break missingId;
      }

      return new ItemNotifyUserBinding((ConstraintLayout) rootView, clickedNotifyUserTextView,
          notifyUserTextView);
    }
    // id still holds the last id tried. If clicked_notify_user_textView was found but
    // notify_user_textView was not, the message names notify_user_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
