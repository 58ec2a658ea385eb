/*
 * Gives typed references to the dialog_personal_channel_action layout: a LinearLayout root with
 * three TextViews. inflate builds the layout detached and passes its root to bind. bind looks up
 * each TextView in order, throwing with the first missing id, or returns an instance whose fields
 * are all non-null.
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

public final class DialogPersonalChannelActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextViews are the only child views held. Any other view in the layout is reachable
   * only through getRoot.
   */
  @NonNull
  public final TextView blockTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView viewBlacklistTextView;

  private DialogPersonalChannelActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blockTextView, @NonNull TextView cancelTextView,
      @NonNull TextView viewBlacklistTextView) {
    this.rootView = rootView;
    this.blockTextView = blockTextView;
    this.cancelTextView = cancelTextView;
    this.viewBlacklistTextView = viewBlacklistTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalChannelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalChannelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout's root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_personal_channel_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalChannelActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups go block, then cancel, then view_blacklist. If cancel_textView and
      // view_blacklist_textView are both absent, the exception names cancel_textView.
      id = R.id.block_textView;
      TextView blockTextView = ViewBindings.findChildViewById(rootView, id);
      if (blockTextView == null) {
        break missingId;
      }

      // This uses the same app-wide id constant as the cancel view in
      // DialogGuestRegistrationBinding, searched here under this layout's root.
      id = R.id.cancel_textView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.view_blacklist_textView;
      TextView viewBlacklistTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewBlacklistTextView == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast assumes a LinearLayout root and throws
      // ClassCastException for any other class.
      return new DialogPersonalChannelActionBinding((LinearLayout) rootView, blockTextView,
          cancelTextView, viewBlacklistTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the failing id is added to the message, so the failure names the
    // exact missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
