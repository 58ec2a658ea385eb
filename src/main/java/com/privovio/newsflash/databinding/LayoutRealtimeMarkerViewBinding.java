/*
 * Holds the layout_realtime_marker_view tree and five TextViews for time, price, change, average
 * and volume, plus the root ConstraintLayout under a second name. inflate creates the tree and
 * hands it to bind. bind looks up each TextView in a fixed order and builds the holder only if all
 * five are found. Otherwise it throws with the resource name of the first missing id.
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

public final class LayoutRealtimeMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView markerAverage;

  @NonNull
  public final TextView markerChange;

  @NonNull
  public final TextView markerPrice;

  /**
   * Same object as rootView, taken by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout markerRootConstraintLayout;

  @NonNull
  public final TextView markerTime;

  @NonNull
  public final TextView markerVolume;

  private LayoutRealtimeMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView markerAverage, @NonNull TextView markerChange, @NonNull TextView markerPrice,
      @NonNull ConstraintLayout markerRootConstraintLayout, @NonNull TextView markerTime,
      @NonNull TextView markerVolume) {
    this.rootView = rootView;
    this.markerAverage = markerAverage;
    this.markerChange = markerChange;
    this.markerPrice = markerPrice;
    this.markerRootConstraintLayout = markerRootConstraintLayout;
    this.markerTime = markerTime;
    this.markerVolume = markerVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRealtimeMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRealtimeMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_realtime_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRealtimeMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports that lookup; if marker_price and
    // marker_volume are both absent, the sequence stops at marker_price and only that name appears
    // in the message.
    missingId: {
      id = R.id.marker_average;
      TextView markerAverage = ViewBindings.findChildViewById(rootView, id);
      if (markerAverage == null) {
        break missingId;
      }

      id = R.id.marker_change;
      TextView markerChange = ViewBindings.findChildViewById(rootView, id);
      if (markerChange == null) {
        break missingId;
      }

      id = R.id.marker_price;
      TextView markerPrice = ViewBindings.findChildViewById(rootView, id);
      if (markerPrice == null) {
        break missingId;
      }

      // This cast has no id and sits between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than reaching the missing-id path.
      ConstraintLayout markerRootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.marker_time;
      TextView markerTime = ViewBindings.findChildViewById(rootView, id);
      if (markerTime == null) {
        break missingId;
      }

      id = R.id.marker_volume;
      TextView markerVolume = ViewBindings.findChildViewById(rootView, id);
      if (markerVolume == null) {
        break missingId;
      }

      return new LayoutRealtimeMarkerViewBinding((ConstraintLayout) rootView, markerAverage,
          markerChange, markerPrice, markerRootConstraintLayout, markerTime, markerVolume);
    }
    // Converts the int id left by the failed lookup into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
