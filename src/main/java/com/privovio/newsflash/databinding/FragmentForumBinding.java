/*
 * Binds the fragment_forum layout, a ConstraintLayout root with an empty-list FrameLayout, a
 * content RecyclerView and a SwipeRefreshLayout. It also holds two included sub-layouts, which are
 * wrapped in their own binding types. Both inflate overloads route through bind, which checks the
 * five ids in the order shown. Each included view is converted into its nested binding right after
 * its own null check. A missing id ends in a NullPointerException naming it, so a returned binding
 * has all fields set.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a raw view; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final LayoutCreateArticleInputCollapseBinding createArticleInputInclude;

  @NonNull
  public final FrameLayout emptyListFrameLayout;

  @NonNull
  public final RecyclerView forumContentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout forumSwipeRefreshLayout;

  /**
   * Also a nested binding, built from the view found under R.id.loading_failed_layout.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  private FragmentForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCreateArticleInputCollapseBinding createArticleInputInclude,
      @NonNull FrameLayout emptyListFrameLayout, @NonNull RecyclerView forumContentRecyclerView,
      @NonNull SwipeRefreshLayout forumSwipeRefreshLayout,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout) {
    this.rootView = rootView;
    this.createArticleInputInclude = createArticleInputInclude;
    this.emptyListFrameLayout = emptyListFrameLayout;
    this.forumContentRecyclerView = forumContentRecyclerView;
    this.forumSwipeRefreshLayout = forumSwipeRefreshLayout;
    this.loadingFailedLayout = loadingFailedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then optionally added, so the value bound below is always
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.create_article_input_include;
      // Found as a plain View because only LayoutCreateArticleInputCollapseBinding.bind needs it,
      // not this class.
      View createArticleInputInclude = ViewBindings.findChildViewById(rootView, id);
      if (createArticleInputInclude == null) {
        break missingId;
      }
      // This bind call runs before the empty-list lookup, so it has returned before any later id
      // is checked.
      LayoutCreateArticleInputCollapseBinding binding_createArticleInputInclude = LayoutCreateArticleInputCollapseBinding.bind(createArticleInputInclude);

      id = R.id.empty_list_frameLayout;
      FrameLayout emptyListFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListFrameLayout == null) {
        break missingId;
      }

      id = R.id.forum_content_recyclerView;
      RecyclerView forumContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.forum_swipeRefreshLayout;
      SwipeRefreshLayout forumSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_failed_layout;
      // Kept as a plain View for the same reason: it is only passed on to
      // LayoutLoadingFailedBinding.bind.
      View loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayout == null) {
        break missingId;
      }
      // The last step before construction; the fields get the two nested bindings, not the raw
      // included views.
      LayoutLoadingFailedBinding binding_loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new FragmentForumBinding((ConstraintLayout) rootView, binding_createArticleInputInclude,
          emptyListFrameLayout, forumContentRecyclerView, forumSwipeRefreshLayout,
          binding_loadingFailedLayout);
    }
    // Example: if the include is present but forum_content_recyclerView is absent, the include has
    // already been bound. id holds R.id.forum_content_recyclerView, and the swipe-refresh and
    // loading-failed lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
