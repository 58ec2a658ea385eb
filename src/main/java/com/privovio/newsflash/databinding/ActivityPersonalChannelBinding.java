/*
 * Holds typed references to the views of the personal channel screen's layout, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind; both routes end in bind. bind looks
 * up each required view by id beneath the root in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. Only when every lookup succeeds does it
 * call the private constructor, so each public field of a returned instance is non-null and final.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.newsflash.ReverseCircleCropView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, because the constructor is private, so an instance exists only
 * for a layout that contains every view listed here.
 */
public final class ActivityPersonalChannelBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot; bind casts the view it
   * is given to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are assigned once in the constructor and never reassigned, so callers may cache
   * them for as long as the root view lives.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backImageView;

  /**
   * Typed with the app's own view class, so layout inflation and this field both need that class;
   * a view of another type under the same id fails at the lookup in bind with a
   * ClassCastException.
   */
  @NonNull
  public final ReverseCircleCropView changeAvatarMaskReverseCircleCropView;

  @NonNull
  public final TextView changeAvatarTextView;

  @NonNull
  public final ImageView changeNameImageView;

  @NonNull
  public final ConstraintLayout channelInfoConstraintLayout;

  /**
   * The tab strip and the pager below it are separate fields; this class does not link them, so
   * any pairing between the two is left to the caller.
   */
  @NonNull
  public final TabLayout channelRootTabLayout;

  @NonNull
  public final ViewPager channelRootViewPager;

  /**
   * The dividers are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider21;

  /**
   * Guideline is an invisible ConstraintLayout helper that only positions other views; moving one
   * through its layout params shifts every view constrained to it.
   */
  @NonNull
  public final Guideline followBottomGuideline;

  @NonNull
  public final Guideline followEndGuideline;

  @NonNull
  public final Guideline followStartGuideline;

  @NonNull
  public final TextView followTextView;

  @NonNull
  public final TextView followedTextView;

  @NonNull
  public final TextView followingTextView;

  /**
   * The numbered guideline and text view fields keep the names of their layout ids, so renaming an
   * id in the layout renames the field and breaks any caller that uses it.
   */
  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline84;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final Guideline guideline86;

  @NonNull
  public final Guideline guideline87;

  @NonNull
  public final Guideline guideline88;

  /**
   * Both containers are bound as ConstraintLayout, so a change of their tag in the layout must
   * match the type here or bind throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout infoNeedToHideConstraintLayout;

  @NonNull
  public final ConstraintLayout infoNeedToMoveConstraintLayout;

  @NonNull
  public final ImageView isKolImageView;

  @NonNull
  public final TextView levelTextView;

  @NonNull
  public final TextView likedTextView;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final Guideline nameBottomGuideline;

  @NonNull
  public final Guideline nameEndGuideline;

  @NonNull
  public final Guideline nameStartGuideline;

  @NonNull
  public final TextView nameTextView;

  /**
   * The only FloatingActionButton in the layout; callers can use its show and hide methods without
   * a cast.
   */
  @NonNull
  public final FloatingActionButton postFloatingActionButton;

  @NonNull
  public final ImageView profilePictureImageView;

  @NonNull
  public final TextView publishedTextView;

  @NonNull
  public final TextView registerTimeTextView;

  @NonNull
  public final TextView textView138;

  @NonNull
  public final TextView textView140;

  @NonNull
  public final TextView textView142;

  @NonNull
  public final TextView textView209;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound separately from toolbar even though the layout may nest one inside the other; each field
   * refers to the view with exactly its own id.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Takes one argument per field, in the same order bind passes them; adding a view means changing
   * the field, this signature, the assignments and the call in bind together, keeping that order.
   */
  private ActivityPersonalChannelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView backImageView,
      @NonNull ReverseCircleCropView changeAvatarMaskReverseCircleCropView,
      @NonNull TextView changeAvatarTextView, @NonNull ImageView changeNameImageView,
      @NonNull ConstraintLayout channelInfoConstraintLayout,
      @NonNull TabLayout channelRootTabLayout, @NonNull ViewPager channelRootViewPager,
      @NonNull View divider11, @NonNull View divider12, @NonNull View divider21,
      @NonNull Guideline followBottomGuideline, @NonNull Guideline followEndGuideline,
      @NonNull Guideline followStartGuideline, @NonNull TextView followTextView,
      @NonNull TextView followedTextView, @NonNull TextView followingTextView,
      @NonNull Guideline guideline22, @NonNull Guideline guideline25, @NonNull Guideline guideline84,
      @NonNull Guideline guideline85, @NonNull Guideline guideline86, @NonNull Guideline guideline87,
      @NonNull Guideline guideline88,
      @NonNull ConstraintLayout infoNeedToHideConstraintLayout,
      @NonNull ConstraintLayout infoNeedToMoveConstraintLayout, @NonNull ImageView isKolImageView,
      @NonNull TextView levelTextView, @NonNull TextView likedTextView,
      @NonNull ImageView moreImageView, @NonNull Guideline nameBottomGuideline,
      @NonNull Guideline nameEndGuideline, @NonNull Guideline nameStartGuideline,
      @NonNull TextView nameTextView, @NonNull FloatingActionButton postFloatingActionButton,
      @NonNull ImageView profilePictureImageView, @NonNull TextView publishedTextView,
      @NonNull TextView registerTimeTextView, @NonNull TextView textView138,
      @NonNull TextView textView140, @NonNull TextView textView142, @NonNull TextView textView209,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backImageView = backImageView;
    this.changeAvatarMaskReverseCircleCropView = changeAvatarMaskReverseCircleCropView;
    this.changeAvatarTextView = changeAvatarTextView;
    this.changeNameImageView = changeNameImageView;
    this.channelInfoConstraintLayout = channelInfoConstraintLayout;
    this.channelRootTabLayout = channelRootTabLayout;
    this.channelRootViewPager = channelRootViewPager;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider21 = divider21;
    this.followBottomGuideline = followBottomGuideline;
    this.followEndGuideline = followEndGuideline;
    this.followStartGuideline = followStartGuideline;
    this.followTextView = followTextView;
    this.followedTextView = followedTextView;
    this.followingTextView = followingTextView;
    this.guideline22 = guideline22;
    this.guideline25 = guideline25;
    this.guideline84 = guideline84;
    this.guideline85 = guideline85;
    this.guideline86 = guideline86;
    this.guideline87 = guideline87;
    this.guideline88 = guideline88;
    this.infoNeedToHideConstraintLayout = infoNeedToHideConstraintLayout;
    this.infoNeedToMoveConstraintLayout = infoNeedToMoveConstraintLayout;
    this.isKolImageView = isKolImageView;
    this.levelTextView = levelTextView;
    this.likedTextView = likedTextView;
    this.moreImageView = moreImageView;
    this.nameBottomGuideline = nameBottomGuideline;
    this.nameEndGuideline = nameEndGuideline;
    this.nameStartGuideline = nameStartGuideline;
    this.nameTextView = nameTextView;
    this.postFloatingActionButton = postFloatingActionButton;
    this.profilePictureImageView = profilePictureImageView;
    this.publishedTextView = publishedTextView;
    this.registerTimeTextView = registerTimeTextView;
    this.textView138 = textView138;
    this.textView140 = textView140;
    this.textView142 = textView142;
    this.textView209 = textView209;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the view that bind received, not a copy, so it is the view to attach to a window or
   * parent when the binding was made without one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is not attached anywhere and its root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityPersonalChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is the view bind expects; a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(R.layout.activity_personal_channel, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the root is added as the parent's last child.
      parent.addView(root);
    }
    // Both inflate paths share bind, so an inflated layout that lacks a required id fails here
    // just as in a direct bind call.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, including one inflated elsewhere, as long as that
   * root is a CoordinatorLayout and contains every id below.
   */
  @NonNull
  public static ActivityPersonalChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and goes straight to the error report
    // after it, with id still holding the lookup that failed.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no view with the id is found under rootView; its
      // generic result is cast to the declared type at this assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // The lookups run in a fixed order, so when several ids are missing only the first in this
        // sequence is named; with both app_bar and toolbar absent, app_bar is reported.
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.change_avatar_mask_reverseCircleCropView;
      ReverseCircleCropView changeAvatarMaskReverseCircleCropView = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarMaskReverseCircleCropView == null) {
        break missingId;
      }

      id = R.id.change_avatar_textView;
      TextView changeAvatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarTextView == null) {
        break missingId;
      }

      id = R.id.change_name_imageView;
      ImageView changeNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeNameImageView == null) {
        break missingId;
      }

      id = R.id.channel_info_constraintLayout;
      ConstraintLayout channelInfoConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoConstraintLayout == null) {
        break missingId;
      }

      id = R.id.channel_root_tabLayout;
      TabLayout channelRootTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelRootTabLayout == null) {
        break missingId;
      }

      id = R.id.channel_root_viewPager;
      ViewPager channelRootViewPager = ViewBindings.findChildViewById(rootView, id);
      if (channelRootViewPager == null) {
        break missingId;
      }

      // A divider only needs to exist under the id; any View subclass passes this lookup.
      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      // Guidelines must be present for bind to succeed even though they draw nothing.
      id = R.id.follow_bottom_guideline;
      Guideline followBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (followBottomGuideline == null) {
        break missingId;
      }

      id = R.id.follow_end_guideline;
      Guideline followEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (followEndGuideline == null) {
        break missingId;
      }

      id = R.id.follow_start_guideline;
      Guideline followStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (followStartGuideline == null) {
        break missingId;
      }

      id = R.id.follow_textView;
      TextView followTextView = ViewBindings.findChildViewById(rootView, id);
      if (followTextView == null) {
        break missingId;
      }

      id = R.id.followed_textView;
      TextView followedTextView = ViewBindings.findChildViewById(rootView, id);
      if (followedTextView == null) {
        break missingId;
      }

      id = R.id.following_textView;
      TextView followingTextView = ViewBindings.findChildViewById(rootView, id);
      if (followingTextView == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = ViewBindings.findChildViewById(rootView, id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline84;
      Guideline guideline84 = ViewBindings.findChildViewById(rootView, id);
      if (guideline84 == null) {
        break missingId;
      }

      id = R.id.guideline85;
      Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.guideline86;
      Guideline guideline86 = ViewBindings.findChildViewById(rootView, id);
      if (guideline86 == null) {
        break missingId;
      }

      id = R.id.guideline87;
      Guideline guideline87 = ViewBindings.findChildViewById(rootView, id);
      if (guideline87 == null) {
        break missingId;
      }

      id = R.id.guideline88;
      Guideline guideline88 = ViewBindings.findChildViewById(rootView, id);
      if (guideline88 == null) {
        break missingId;
      }

      id = R.id.info_need_to_hide_constraintLayout;
      ConstraintLayout infoNeedToHideConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoNeedToHideConstraintLayout == null) {
        break missingId;
      }

      id = R.id.info_need_to_move_constraintLayout;
      ConstraintLayout infoNeedToMoveConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoNeedToMoveConstraintLayout == null) {
        break missingId;
      }

      id = R.id.is_kol_imageView;
      ImageView isKolImageView = ViewBindings.findChildViewById(rootView, id);
      if (isKolImageView == null) {
        break missingId;
      }

      id = R.id.level_textView;
      TextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = R.id.liked_textView;
      TextView likedTextView = ViewBindings.findChildViewById(rootView, id);
      if (likedTextView == null) {
        break missingId;
      }

      id = R.id.more_imageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.name_bottom_guideline;
      Guideline nameBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameBottomGuideline == null) {
        break missingId;
      }

      id = R.id.name_end_guideline;
      Guideline nameEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameEndGuideline == null) {
        break missingId;
      }

      id = R.id.name_start_guideline;
      Guideline nameStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameStartGuideline == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.post_floatingActionButton;
      FloatingActionButton postFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (postFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.profile_picture_imageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      id = R.id.published_textView;
      TextView publishedTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishedTextView == null) {
        break missingId;
      }

      id = R.id.register_time_textView;
      TextView registerTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeTextView == null) {
        break missingId;
      }

      // The numbered text views are checked like the others; losing any one makes the whole bind
      // fail.
      id = R.id.textView138;
      TextView textView138 = ViewBindings.findChildViewById(rootView, id);
      if (textView138 == null) {
        break missingId;
      }

      id = R.id.textView140;
      TextView textView140 = ViewBindings.findChildViewById(rootView, id);
      if (textView140 == null) {
        break missingId;
      }

      id = R.id.textView142;
      TextView textView142 = ViewBindings.findChildViewById(rootView, id);
      if (textView142 == null) {
        break missingId;
      }

      id = R.id.textView209;
      TextView textView209 = ViewBindings.findChildViewById(rootView, id);
      if (textView209 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means every local here is non-null.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root tag is ever changed from a
      // CoordinatorLayout, even when all children are found.
      return new ActivityPersonalChannelBinding((CoordinatorLayout) rootView, appBar, backImageView,
          changeAvatarMaskReverseCircleCropView, changeAvatarTextView, changeNameImageView,
          channelInfoConstraintLayout, channelRootTabLayout, channelRootViewPager, divider11,
          divider12, divider21, followBottomGuideline, followEndGuideline, followStartGuideline,
          followTextView, followedTextView, followingTextView, guideline22, guideline25,
          guideline84, guideline85, guideline86, guideline87, guideline88,
          infoNeedToHideConstraintLayout, infoNeedToMoveConstraintLayout, isKolImageView,
          levelTextView, likedTextView, moreImageView, nameBottomGuideline, nameEndGuideline,
          nameStartGuideline, nameTextView, postFloatingActionButton, profilePictureImageView,
          publishedTextView, registerTimeTextView, textView138, textView140, textView142,
          textView209, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form "package:type/entry".
    // A missing app bar is reported as "com.privovio.newsflash:id/app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree about which ids exist,
    // not that a null argument was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
