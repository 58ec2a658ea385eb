/*
 * Wraps the fragment_tab_content_wrapper layout, whose root is a FrameLayout that also serves as
 * the tab content container. Inflate builds the layout and passes its root to bind. Bind does no
 * child lookup at all: it rejects a null root and casts the root to FrameLayout for both fields.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.newsflash.R;

public final class FragmentTabContentWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabContentContainerFrameLayout;

  private FragmentTabContentWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabContentContainerFrameLayout) {
    this.rootView = rootView;
    this.tabContentContainerFrameLayout = tabContentContainerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_content_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContentWrapperBinding bind(@NonNull View rootView) {
    // Fails early with the parameter name as the message, since with no child lookups nothing else
    // would report the problem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields refer to one view. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout tabContentContainerFrameLayout = (FrameLayout) rootView;

    return new FragmentTabContentWrapperBinding((FrameLayout) rootView,
        tabContentContainerFrameLayout);
  }
}
