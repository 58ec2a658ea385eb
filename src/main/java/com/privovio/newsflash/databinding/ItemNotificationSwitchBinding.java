/*
 * Turns the item_notification_switch layout into typed references. inflate builds the view tree
 * and passes its root to bind, which finds the switch and title children by id and stores them
 * with the root in final fields. Both entry points end in bind, so a layout that lacks either
 * child fails the same way whether it was just inflated or handed in from elsewhere.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial needPushSwitch;

  @NonNull
  public final TextView titleTextView;

  private ItemNotificationSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial needPushSwitch, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.needPushSwitch = needPushSwitch;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater give the root layout params for
    // that parent. Attaching is done by addView below, so attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_notification_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSwitchBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.need_push_switch;
      SwitchMaterial needPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (needPushSwitch == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemNotificationSwitchBinding((ConstraintLayout) rootView, needPushSwitch,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
