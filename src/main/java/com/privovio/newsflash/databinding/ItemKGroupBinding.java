/*
 * Holds typed references into the item_k_group layout, whose root is a LinearLayout containing a
 * TextView with id group_textView. Callers get an instance either from inflate, which builds the
 * view tree and passes its root on, or from bind on an existing view. bind checks the required
 * child before the private constructor runs, so every instance holds non-null references.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemKGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLinearLayout;

  @NonNull
  public final TextView groupTextView;

  private ItemKGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLinearLayout, @NonNull TextView groupTextView) {
    this.rootView = rootView;
    this.groupLinearLayout = groupLinearLayout;
    this.groupTextView = groupTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and adding happens separately below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_k_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKGroupBinding bind(@NonNull View rootView) {

    // The root itself serves as groupLinearLayout, so both fields point to the same object. A root
    // that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout groupLinearLayout = (LinearLayout) rootView;

    TextView groupTextView = ViewBindings.findChildViewById(rootView, R.id.group_textView);
    if (groupTextView == null) {
      // Turns the numeric id into its resource name, so the message ends in id/group_textView
      // rather than an integer.
      String missingId = rootView.getResources().getResourceName(R.id.group_textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemKGroupBinding((LinearLayout) rootView, groupLinearLayout, groupTextView);
  }
}
