/*
 * Binds one inflated layout whose root is a LinearLayout to nine typed view fields, all of them
 * required. inflate builds the view tree and passes its root to bind. bind looks up each id in
 * turn and then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. A successful bind therefore guarantees that every field is non-null.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView communityRulesTextView;

  @NonNull
  public final TextView copyrightPolicyTextView;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final TextView notificationSettingsTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final SwitchCompat screenAlwaysOnSwitch;

  @NonNull
  public final TextView termsOfServiceTextView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView communityRulesTextView,
      @NonNull TextView copyrightPolicyTextView, @NonNull TextView disclaimerTextView,
      @NonNull TextView logoutTextView, @NonNull TextView notificationSettingsTextView,
      @NonNull TextView privacyPolicyTextView, @NonNull SwitchCompat screenAlwaysOnSwitch,
      @NonNull TextView termsOfServiceTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.communityRulesTextView = communityRulesTextView;
    this.copyrightPolicyTextView = copyrightPolicyTextView;
    this.disclaimerTextView = disclaimerTextView;
    this.logoutTextView = logoutTextView;
    this.notificationSettingsTextView = notificationSettingsTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.screenAlwaysOnSwitch = screenAlwaysOnSwitch;
    this.termsOfServiceTextView = termsOfServiceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a bind failure leaves the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails records its id and breaks out of this block, skipping the constructor
    // and reaching the throw.
    missingId: {
      // The checks run in field order; if back_imageView and logout_textView are both absent, only
      // back_imageView is reported.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, R.id.back_imageView);
      if (backImageView == null) {
        id = R.id.back_imageView;
        break missingId;
      }

      TextView communityRulesTextView = ViewBindings.findChildViewById(rootView, R.id.community_rules_textView);
      if (communityRulesTextView == null) {
        id = R.id.community_rules_textView;
        break missingId;
      }

      TextView copyrightPolicyTextView = ViewBindings.findChildViewById(rootView, R.id.copyright_policy_textView);
      if (copyrightPolicyTextView == null) {
        id = R.id.copyright_policy_textView;
        break missingId;
      }

      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, R.id.disclaimer_textView);
      if (disclaimerTextView == null) {
        id = R.id.disclaimer_textView;
        break missingId;
      }

      TextView logoutTextView = ViewBindings.findChildViewById(rootView, R.id.logout_textView);
      if (logoutTextView == null) {
        id = R.id.logout_textView;
        break missingId;
      }

      TextView notificationSettingsTextView = ViewBindings.findChildViewById(rootView, R.id.notification_settings_textView);
      if (notificationSettingsTextView == null) {
        id = R.id.notification_settings_textView;
        break missingId;
      }

      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, R.id.privacy_policy_textView);
      if (privacyPolicyTextView == null) {
        id = R.id.privacy_policy_textView;
        break missingId;
      }

      // findChildViewById is generic, so if the view with this id is not a SwitchCompat, the
      // assignment throws ClassCastException rather than returning null.
      SwitchCompat screenAlwaysOnSwitch = ViewBindings.findChildViewById(rootView, R.id.screen_always_on_switch);
      if (screenAlwaysOnSwitch == null) {
        id = R.id.screen_always_on_switch;
        break missingId;
      }

      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, R.id.terms_of_service_textView);
      if (termsOfServiceTextView == null) {
        id = R.id.terms_of_service_textView;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, backImageView,
          communityRulesTextView, copyrightPolicyTextView, disclaimerTextView, logoutTextView,
          notificationSettingsTextView, privacyPolicyTextView, screenAlwaysOnSwitch,
          termsOfServiceTextView);
    }
    // The id is turned into its full resource name so the message identifies the absent view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
