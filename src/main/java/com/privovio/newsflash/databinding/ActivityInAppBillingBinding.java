/*
 * Gives typed, ready-made references to the views of the in-app billing screen, so callers avoid
 * repeated ID lookups. Both inflate overloads build the tree from R.layout.activity_in_app_billing
 * and pass its root to bind. bind resolves each of the 24 child views by ID and hands them to the
 * private constructor. The loading and title-bar includes are exposed as their own binding objects
 * rather than as raw views. All fields are final and set once, so an instance reflects the tree as
 * it was at bind time. If any lookup fails, no instance is created and bind throws instead.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

/**
 * Implementing ViewBinding lets generic screen code reach the layout root through getRoot without
 * knowing this concrete type.
 */
public final class ActivityInAppBillingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button authorizationInfoButton;

  @NonNull
  public final TextView authorizedTextView;

  @NonNull
  public final TextView copyrightPolicyTextView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView iabInfoImageView;

  /**
   * Holds the binding built from the included loading layout, so that layout's views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeLoadingBinding loadingInclude;

  @NonNull
  public final AppCompatImageView logoImageView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ConstraintLayout proFeaturesConstraintLayout;

  @NonNull
  public final ImageView proFeaturesImgView;

  @NonNull
  public final TextView proFeaturesTextView;

  @NonNull
  public final ConstraintLayout productConstraintLayout;

  @NonNull
  public final Button productHalfYearButton;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final Button productOneMonthButton;

  @NonNull
  public final Button productOneYearButton;

  @NonNull
  public final Button restoreAuthorizationButton;

  @NonNull
  public final TextView termsOfServiceTextView;

  /**
   * Holds the binding built from the included title-bar layout; reach its views through this
   * object.
   */
  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  @NonNull
  public final LinearLayout unauthorizedLinearLayout;

  /**
   * The view found under R.id.upgrade_auth_constraintLayout is assigned to a LinearLayout, so the
   * layout element must be a LinearLayout or a subclass, or binding fails with a cast error.
   */
  @NonNull
  public final LinearLayout upgradeAuthConstraintLayout;

  @NonNull
  public final AppCompatImageView upgradeTagImageView;

  private ActivityInAppBillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button authorizationInfoButton, @NonNull TextView authorizedTextView,
      @NonNull TextView copyrightPolicyTextView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView iabInfoImageView, @NonNull IncludeLoadingBinding loadingInclude,
      @NonNull AppCompatImageView logoImageView, @NonNull TextView privacyPolicyTextView,
      @NonNull ConstraintLayout proFeaturesConstraintLayout, @NonNull ImageView proFeaturesImgView,
      @NonNull TextView proFeaturesTextView, @NonNull ConstraintLayout productConstraintLayout,
      @NonNull Button productHalfYearButton, @NonNull ImageView productImageView,
      @NonNull Button productOneMonthButton, @NonNull Button productOneYearButton,
      @NonNull Button restoreAuthorizationButton, @NonNull TextView termsOfServiceTextView,
      @NonNull IncludeTitleBarBinding titleInclude, @NonNull LinearLayout unauthorizedLinearLayout,
      @NonNull LinearLayout upgradeAuthConstraintLayout,
      @NonNull AppCompatImageView upgradeTagImageView) {
    this.rootView = rootView;
    this.authorizationInfoButton = authorizationInfoButton;
    this.authorizedTextView = authorizedTextView;
    this.copyrightPolicyTextView = copyrightPolicyTextView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.iabInfoImageView = iabInfoImageView;
    this.loadingInclude = loadingInclude;
    this.logoImageView = logoImageView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.proFeaturesConstraintLayout = proFeaturesConstraintLayout;
    this.proFeaturesImgView = proFeaturesImgView;
    this.proFeaturesTextView = proFeaturesTextView;
    this.productConstraintLayout = productConstraintLayout;
    this.productHalfYearButton = productHalfYearButton;
    this.productImageView = productImageView;
    this.productOneMonthButton = productOneMonthButton;
    this.productOneYearButton = productOneYearButton;
    this.restoreAuthorizationButton = restoreAuthorizationButton;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.titleInclude = titleInclude;
    this.unauthorizedLinearLayout = unauthorizedLinearLayout;
    this.upgradeAuthConstraintLayout = upgradeAuthConstraintLayout;
    this.upgradeTagImageView = upgradeTagImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing parent lets the root get layout
    // params from the parent; attaching is then done explicitly below, so inflate always returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_in_app_billing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView with no index appends the root after any existing children of parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInAppBillingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its ID below.
    int id;
    // id is set before each lookup, so at any break it holds the ID that just failed; break skips
    // the return and falls through to the throw.
    missingId: {
      id = R.id.authorization_info_button;
      // findChildViewById searches below rootView and returns its result as the declared type; a
      // view of a different type with this ID fails with a cast error, not a null.
      Button authorizationInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizationInfoButton == null) {
        break missingId;
      }

      id = R.id.authorized_textView;
      TextView authorizedTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorizedTextView == null) {
        break missingId;
      }

      id = R.id.copyright_policy_textView;
      TextView copyrightPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightPolicyTextView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iab_info_imageView;
      AppCompatImageView iabInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (iabInfoImageView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // The include's root is found as a plain View and handed to IncludeLoadingBinding.bind; only
      // the include's own ID is checked here.
      View loading_include = ViewBindings.findChildViewById(rootView, id);
      if (loading_include == null) {
        break missingId;
      }
      IncludeLoadingBinding loadingInclude = IncludeLoadingBinding.bind(loading_include);

      id = R.id.logo_imageView;
      AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_textView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.pro_features_constraintLayout;
      ConstraintLayout proFeaturesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (proFeaturesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pro_features_imgView;
      ImageView proFeaturesImgView = ViewBindings.findChildViewById(rootView, id);
      if (proFeaturesImgView == null) {
        break missingId;
      }

      id = R.id.pro_features_textView;
      TextView proFeaturesTextView = ViewBindings.findChildViewById(rootView, id);
      if (proFeaturesTextView == null) {
        break missingId;
      }

      id = R.id.product_constraintLayout;
      ConstraintLayout productConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (productConstraintLayout == null) {
        break missingId;
      }

      id = R.id.product_half_year_button;
      Button productHalfYearButton = ViewBindings.findChildViewById(rootView, id);
      if (productHalfYearButton == null) {
        break missingId;
      }

      id = R.id.product_imageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_one_month_button;
      Button productOneMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (productOneMonthButton == null) {
        break missingId;
      }

      id = R.id.product_one_year_button;
      Button productOneYearButton = ViewBindings.findChildViewById(rootView, id);
      if (productOneYearButton == null) {
        break missingId;
      }

      id = R.id.restore_authorization_button;
      Button restoreAuthorizationButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreAuthorizationButton == null) {
        break missingId;
      }

      id = R.id.terms_of_service_textView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.title_include;
      View title_include = ViewBindings.findChildViewById(rootView, id);
      if (title_include == null) {
        break missingId;
      }
      // As with the loading include, only the outer title_include ID is checked in this method
      // before delegating to IncludeTitleBarBinding.bind.
      IncludeTitleBarBinding titleInclude = IncludeTitleBarBinding.bind(title_include);

      id = R.id.unauthorized_linearLayout;
      LinearLayout unauthorizedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedLinearLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_auth_constraintLayout;
      LinearLayout upgradeAuthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeAuthConstraintLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_tag_imageView;
      AppCompatImageView upgradeTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTagImageView == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityInAppBillingBinding((ConstraintLayout) rootView, authorizationInfoButton,
          authorizedTextView, copyrightPolicyTextView, guideline1, guideline2, guideline3,
          iabInfoImageView, loadingInclude, logoImageView, privacyPolicyTextView,
          proFeaturesConstraintLayout, proFeaturesImgView, proFeaturesTextView,
          productConstraintLayout, productHalfYearButton, productImageView, productOneMonthButton,
          productOneYearButton, restoreAuthorizationButton, termsOfServiceTextView, titleInclude,
          unauthorizedLinearLayout, upgradeAuthConstraintLayout, upgradeTagImageView);
    }
    // Example: if restore_authorization_button is the first view missing, id still holds
    // R.id.restore_authorization_button, and getResourceName gives a name of the form
    // "<package>:id/restore_authorization_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message names the missing view,
    // rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
