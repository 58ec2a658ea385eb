/*
 * Binds the basic-information layout: a ConstraintLayout root holding a RecyclerView and an
 * included empty-data layout. inflate builds the view tree from the layout resource and forwards
 * it to bind, which finds each required child by id, wraps the include in its own binding and only
 * then builds the holder. A missing child ends bind with a NullPointerException naming that id.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class FragmentBasicInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView basicInformationRecyclerView;

  @NonNull
  public final IncludeEmptyDataBinding emptyDataInclude;

  private FragmentBasicInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView basicInformationRecyclerView,
      @NonNull IncludeEmptyDataBinding emptyDataInclude) {
    this.rootView = rootView;
    this.basicInformationRecyclerView = basicInformationRecyclerView;
    this.emptyDataInclude = emptyDataInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInformationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id always holds the id searched last, so after a break it names the view not found; with the
    // recycler view present but empty_data_include absent, id equals R.id.empty_data_include when
    // the message is built.
    missingId: {
      id = R.id.basic_information_recyclerView;
      RecyclerView basicInformationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (basicInformationRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_data_include;
      View emptyDataInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataInclude == null) {
        break missingId;
      }
      // The field keeps the include's binding object rather than the raw View.
      IncludeEmptyDataBinding binding_emptyDataInclude = IncludeEmptyDataBinding.bind(emptyDataInclude);

      return new FragmentBasicInformationBinding((ConstraintLayout) rootView,
          basicInformationRecyclerView, binding_emptyDataInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
