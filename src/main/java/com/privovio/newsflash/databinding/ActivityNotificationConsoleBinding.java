/*
 * Binds the notification console layout. Bind looks up four child ids in order, and each inflate
 * overload builds the layout and passes its root to bind. The root must be a ConstraintLayout
 * because bind casts it when all views are found. Otherwise bind throws a NullPointerException
 * naming the first id that was missing.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivityNotificationConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final RecyclerView consoleRecyclerView;

  /**
   * Holds the stub itself. After ViewStub.inflate replaces the stub in the hierarchy, this field
   * still points to the detached stub and not to the inflated content.
   */
  @NonNull
  public final ViewStub enableSettingNotificationViewStub;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  private ActivityNotificationConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull RecyclerView consoleRecyclerView,
      @NonNull ViewStub enableSettingNotificationViewStub,
      @NonNull ConstraintLayout topConstraintLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.consoleRecyclerView = consoleRecyclerView;
    this.enableSettingNotificationViewStub = enableSettingNotificationViewStub;
    this.topConstraintLayout = topConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the caller to attach the returned root and give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. A true attachToParent adds the root below, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_notification_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationConsoleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.console_recyclerView;
      RecyclerView consoleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (consoleRecyclerView == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs. Binding after it has been inflated
      // would not find this id and would throw.
      id = R.id.enable_setting_notification_viewStub;
      ViewStub enableSettingNotificationViewStub = ViewBindings.findChildViewById(rootView, id);
      if (enableSettingNotificationViewStub == null) {
        break missingId;
      }

      id = R.id.top_constraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout then
      // fails this cast with a ClassCastException.
      return new ActivityNotificationConsoleBinding((ConstraintLayout) rootView, backImageView,
          consoleRecyclerView, enableSettingNotificationViewStub, topConstraintLayout);
    }
    // The name has the form package:id/entry. For example, a missing stub is reported with the
    // name ending in id/enable_setting_notification_viewStub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
