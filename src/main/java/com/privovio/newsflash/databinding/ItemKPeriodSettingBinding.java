/*
 * Binds the item_k_period_setting layout, a LinearLayout root with one required TextView,
 * period_textView. inflate creates the tree and delegates to bind. bind confirms the TextView is
 * present before the private constructor stores both references.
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

public final class ItemKPeriodSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodTextView;

  private ItemKPeriodSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView periodTextView) {
    this.rootView = rootView;
    this.periodTextView = periodTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKPeriodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKPeriodSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up the parent's layout params.
    // attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_k_period_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKPeriodSettingBinding bind(@NonNull View rootView) {

    // The search covers the root's descendants. If the TextView is absent, the
    // NullPointerException below names it by resource name, and the root is not cast until this
    // lookup has passed.
    TextView periodTextView = ViewBindings.findChildViewById(rootView, R.id.period_textView);
    if (periodTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.period_textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemKPeriodSettingBinding((LinearLayout) rootView, periodTextView);
  }
}
