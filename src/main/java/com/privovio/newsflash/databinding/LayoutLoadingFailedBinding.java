/*
 * Holds the layout_loading_failed tree and its two TextViews so callers can set text and listeners
 * without lookups. inflate creates the tree and passes it to bind, which requires both children.
 * The first child bind cannot find aborts construction with an exception naming the missing id.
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

public final class LayoutLoadingFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTextView;

  @NonNull
  public final TextView refreshTextView;

  private LayoutLoadingFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTextView, @NonNull TextView refreshTextView) {
    this.rootView = rootView;
    this.alertTextView = alertTextView;
    this.refreshTextView = refreshTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the attach is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_loading_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingFailedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alert first, then refresh, so if both are absent the message names
    // alert_textView only.
    missingId: {
      id = R.id.alert_textView;
      TextView alertTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertTextView == null) {
        break missingId;
      }

      id = R.id.refresh_textView;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }

      return new LayoutLoadingFailedBinding((ConstraintLayout) rootView, alertTextView,
          refreshTextView);
    }
    // getResourceName turns the int id into its package:type/entry name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
