/*
 * Binds the channel-list layout, whose root is a single RecyclerView, so the root and
 * channelRecyclerView refer to the same object and no child lookup is needed. inflate builds the
 * view from the layout resource and hands it to bind, which only checks for null and casts.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class FragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView channelRecyclerView;

  private FragmentChannelListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView channelRecyclerView) {
    this.rootView = rootView;
    this.channelRecyclerView = channelRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView channelRecyclerView = (RecyclerView) rootView;

    return new FragmentChannelListBinding((RecyclerView) rootView, channelRecyclerView);
  }
}
