/*
 * Binds the include_empty_data layout, whose root is a ConstraintLayout holding one text view.
 * Either inflate overload inflates the layout and passes the root to bind. bind casts the root,
 * finds the text view by ID and builds the instance, or throws a NullPointerException naming the
 * ID if the text view is absent.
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

public final class IncludeEmptyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noDataConstraintLayout;

  @NonNull
  public final TextView noDataTextView;

  private IncludeEmptyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noDataConstraintLayout, @NonNull TextView noDataTextView) {
    this.rootView = rootView;
    this.noDataConstraintLayout = noDataConstraintLayout;
    this.noDataTextView = noDataTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the returned view is the layout root. The parent is
    // passed only so that LayoutInflater can build layout params for the root.
    View root = inflater.inflate(R.layout.include_empty_data, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as noDataConstraintLayout without any lookup, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout noDataConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.no_data_textView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      return new IncludeEmptyDataBinding((ConstraintLayout) rootView, noDataConstraintLayout,
          noDataTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
