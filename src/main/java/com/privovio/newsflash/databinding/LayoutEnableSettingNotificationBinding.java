/*
 * Wraps the layout_enable_setting_notification view tree so callers reach its root
 * ConstraintLayout and two TextViews through typed fields instead of repeated lookups. Either
 * inflate overload creates the tree and hands it to bind, which resolves every required child once
 * and builds an immutable holder. bind can also be applied to a tree inflated elsewhere. A missing
 * child stops construction with an exception that names the absent id.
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

public final class LayoutEnableSettingNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, obtained by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout enableAppSettingNotificationConstraintLayout;

  @NonNull
  public final TextView goSettingNotificationTextView;

  @NonNull
  public final TextView textView49;

  private LayoutEnableSettingNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enableAppSettingNotificationConstraintLayout,
      @NonNull TextView goSettingNotificationTextView, @NonNull TextView textView49) {
    this.rootView = rootView;
    this.enableAppSettingNotificationConstraintLayout = enableAppSettingNotificationConstraintLayout;
    this.goSettingNotificationTextView = goSettingNotificationTextView;
    this.textView49 = textView49;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnableSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnableSettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent
    // while the attach happens separately below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_enable_setting_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnableSettingNotificationBinding bind(@NonNull View rootView) {
    ConstraintLayout enableAppSettingNotificationConstraintLayout = (ConstraintLayout) rootView;
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, with id still
    // holding the id of the lookup that failed.
    missingId: {
      id = R.id.go_setting_notification_textView;
      TextView goSettingNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (goSettingNotificationTextView == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      return new LayoutEnableSettingNotificationBinding((ConstraintLayout) rootView,
          enableAppSettingNotificationConstraintLayout, goSettingNotificationTextView, textView49);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
