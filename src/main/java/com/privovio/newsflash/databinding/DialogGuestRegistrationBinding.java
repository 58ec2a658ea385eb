/*
 * Gives typed references to the dialog_guest_registration layout: a ConstraintLayout root holding
 * two guidelines, an ImageView and four TextViews. inflate creates the layout detached, optionally
 * adds it to a parent, and hands the root to bind. bind looks up the seven children in declaration
 * order, stops at the first absent one and throws with its resource name. A returned instance
 * therefore has every field set.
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

public final class DialogGuestRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  /**
   * Both guidelines are required by bind even though they only position other views, so deleting
   * either from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline92;

  @NonNull
  public final Guideline guideline93;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView registrationTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogGuestRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull Guideline guideline92,
      @NonNull Guideline guideline93, @NonNull ImageView iconImageView,
      @NonNull TextView messageTextView, @NonNull TextView registrationTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.guideline92 = guideline92;
    this.guideline93 = guideline93;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.registrationTextView = registrationTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the returned view the layout's root, not the parent. When
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.dialog_guest_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // R.id values are shared across the app, so cancel_textView is the same constant used by
      // DialogPersonalChannelActionBinding. Each binding searches only under its own root, so the
      // two never clash.
      id = R.id.cancel_textView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.guideline92;
      Guideline guideline92 = ViewBindings.findChildViewById(rootView, id);
      if (guideline92 == null) {
        break missingId;
      }

      id = R.id.guideline93;
      Guideline guideline93 = ViewBindings.findChildViewById(rootView, id);
      if (guideline93 == null) {
        break missingId;
      }

      id = R.id.icon_imageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // message_textView is also looked up by DialogProgressBinding, with the same id constant
      // under a different root.
      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.registration_textView;
      TextView registrationTextView = ViewBindings.findChildViewById(rootView, id);
      if (registrationTextView == null) {
        break missingId;
      }

      // As the last lookup, title_textView is reported only when all six earlier views were found.
      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view. The cast requires the root element
      // to be a ConstraintLayout.
      return new DialogGuestRegistrationBinding((ConstraintLayout) rootView, cancelTextView,
          guideline92, guideline93, iconImageView, messageTextView, registrationTextView,
          titleTextView);
    }
    // id still holds the lookup that failed. For example, a layout missing icon_imageView but
    // nothing before it produces a message ending in icon_imageView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
