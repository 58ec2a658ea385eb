/*
 * Connects the realtime screen's inflated view tree to typed, non-null fields so callers can reach
 * every named view without their own lookups. Callers either inflate the layout through one of the
 * two inflate methods or pass an existing tree to bind. bind resolves each ID under the root in a
 * fixed order, and only when every lookup succeeds does it hand all the views to the private
 * constructor. The first absent view stops the lookups, and its resource name becomes the message
 * of a NullPointerException. Once built, a binding holds each reference in a final field and
 * shares nothing else.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeLineChart;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one final reference per view that bind resolved, plus the root. A binding stays valid only
 * as long as the view tree it was built from, and it never looks views up again.
 */
public final class FragmentRealtimeBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot. It is the View passed to
   * bind, cast to CoordinatorLayout, so the layout's top element must be that class for bind to
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are final and marked non-null because bind checks every lookup for null before
   * the constructor runs. Callers can therefore use them without their own null checks.
   */
  @NonNull
  public final TextView amplitudeTextView;

  @NonNull
  public final TextView askBarTextView;

  @NonNull
  public final TextView barChartMiddleLabelTextView;

  /**
   * Barrier and Guideline fields are ConstraintLayout helper views that only position other views
   * and draw nothing. They are kept here because they carry IDs, and bind requires each of them
   * like any other view.
   */
  @NonNull
  public final Barrier barrier36;

  @NonNull
  public final Barrier barrier37;

  @NonNull
  public final Barrier barrier38;

  @NonNull
  public final Barrier barrier39;

  @NonNull
  public final Barrier barrier41;

  @NonNull
  public final Barrier barrier43;

  @NonNull
  public final Barrier barrier44;

  @NonNull
  public final TextView bidBarTextView;

  /**
   * A Guideline's position can be changed at run time through its layout params, so holding it
   * lets callers move the views constrained to it.
   */
  @NonNull
  public final Guideline bidPercentageGuideline;

  @NonNull
  public final TextView ceilingPriceTextView;

  @NonNull
  public final FrameLayout changePriceRangeContainerFrameLayout;

  @NonNull
  public final ImageView changePriceRangeImageView;

  @NonNull
  public final ConstraintLayout chartContainerConstraintLayout;

  @NonNull
  public final TextView closePriceTextView;

  @NonNull
  public final TextView dealAskVolumeTextView;

  @NonNull
  public final TextView dealBidVolumeTextView;

  @NonNull
  public final TextView dealNeutralVolumeTextView;

  @NonNull
  public final ConstraintLayout groupPriceHeaderLayout;

  @NonNull
  public final ImageView groupPriceInfo;

  @NonNull
  public final LinearLayout groupPriceLayout;

  /**
   * Both RecyclerView fields arrive without an adapter or layout manager from this class. Any
   * setup of those happens elsewhere, after the binding exists.
   */
  @NonNull
  public final RecyclerView groupPriceRecyclerView;

  @NonNull
  public final Guideline guideline148;

  @NonNull
  public final Guideline guideline149;

  @NonNull
  public final AppCompatTextView lineChartBottomLabelTextView;

  @NonNull
  public final AppCompatTextView lineChartMiddleLabelTextView;

  /**
   * Typed as the app's own chart class from the realtime screen package rather than a library
   * type. The view found under its ID must be an instance of that class.
   */
  @NonNull
  public final RealtimeLineChart lineChartRealtimeLineChart;

  @NonNull
  public final AppCompatTextView lineChartTopLabelTextView;

  @NonNull
  public final TextView lowestPriceTextView;

  @NonNull
  public final TextView openPriceTextView;

  @NonNull
  public final TextView previousPriceOrReferencePriceTextView;

  @NonNull
  public final TextView priceAmplitudeTextView;

  @NonNull
  public final ConstraintLayout priceView;

  @NonNull
  public final AppBarLayout realtimeAppBar;

  @NonNull
  public final NestedScrollView realtimeContentNestedScrollView;

  /**
   * A ViewStub is removed from its parent once inflated, and then only the inflated content is in
   * the tree. This field keeps pointing at the stub object even after that.
   */
  @NonNull
  public final ViewStub realtimeTeachingStub;

  @NonNull
  public final TabLayout subTabTabLayout;

  @NonNull
  public final FrameLayout tabContentContainerFrameLayout;

  /**
   * These numbered TextView fields are bound exactly like the named ones. bind requires each of
   * them, so removing any of these IDs from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView273;

  @NonNull
  public final TextView textView274;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final ConstraintLayout tradeBarContainerConstraintLayout;

  @NonNull
  public final TextView unexecutedAskVolumeTitleTextView;

  @NonNull
  public final TextView unexecutedBidVolumeTitleTextView;

  @NonNull
  public final RecyclerView unexecutedOrderRecyclerView;

  /**
   * Bar chart view from the MPAndroidChart library, bound with no data or styling applied here.
   */
  @NonNull
  public final BarChart volumeChartBarChart;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null promise on
   * every field. Arguments are stored as given, with no further checks, since bind has already
   * rejected nulls. Parameter order must match the call in bind exactly; several parameters share
   * the type TextView, so a swap would still compile but bind views to the wrong fields.
   */
  private FragmentRealtimeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amplitudeTextView, @NonNull TextView askBarTextView,
      @NonNull TextView barChartMiddleLabelTextView, @NonNull Barrier barrier36,
      @NonNull Barrier barrier37, @NonNull Barrier barrier38, @NonNull Barrier barrier39,
      @NonNull Barrier barrier41, @NonNull Barrier barrier43, @NonNull Barrier barrier44,
      @NonNull TextView bidBarTextView, @NonNull Guideline bidPercentageGuideline,
      @NonNull TextView ceilingPriceTextView,
      @NonNull FrameLayout changePriceRangeContainerFrameLayout,
      @NonNull ImageView changePriceRangeImageView,
      @NonNull ConstraintLayout chartContainerConstraintLayout,
      @NonNull TextView closePriceTextView, @NonNull TextView dealAskVolumeTextView,
      @NonNull TextView dealBidVolumeTextView, @NonNull TextView dealNeutralVolumeTextView,
      @NonNull ConstraintLayout groupPriceHeaderLayout, @NonNull ImageView groupPriceInfo,
      @NonNull LinearLayout groupPriceLayout, @NonNull RecyclerView groupPriceRecyclerView,
      @NonNull Guideline guideline148, @NonNull Guideline guideline149,
      @NonNull AppCompatTextView lineChartBottomLabelTextView,
      @NonNull AppCompatTextView lineChartMiddleLabelTextView,
      @NonNull RealtimeLineChart lineChartRealtimeLineChart,
      @NonNull AppCompatTextView lineChartTopLabelTextView, @NonNull TextView lowestPriceTextView,
      @NonNull TextView openPriceTextView, @NonNull TextView previousPriceOrReferencePriceTextView,
      @NonNull TextView priceAmplitudeTextView, @NonNull ConstraintLayout priceView,
      @NonNull AppBarLayout realtimeAppBar,
      @NonNull NestedScrollView realtimeContentNestedScrollView,
      @NonNull ViewStub realtimeTeachingStub, @NonNull TabLayout subTabTabLayout,
      @NonNull FrameLayout tabContentContainerFrameLayout, @NonNull TextView textView119,
      @NonNull TextView textView123, @NonNull TextView textView124, @NonNull TextView textView26,
      @NonNull TextView textView273, @NonNull TextView textView274, @NonNull TextView textView28,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull TextView textView71,
      @NonNull ConstraintLayout tradeBarContainerConstraintLayout,
      @NonNull TextView unexecutedAskVolumeTitleTextView,
      @NonNull TextView unexecutedBidVolumeTitleTextView,
      @NonNull RecyclerView unexecutedOrderRecyclerView, @NonNull BarChart volumeChartBarChart) {
    this.rootView = rootView;
    this.amplitudeTextView = amplitudeTextView;
    this.askBarTextView = askBarTextView;
    this.barChartMiddleLabelTextView = barChartMiddleLabelTextView;
    this.barrier36 = barrier36;
    this.barrier37 = barrier37;
    this.barrier38 = barrier38;
    this.barrier39 = barrier39;
    this.barrier41 = barrier41;
    this.barrier43 = barrier43;
    this.barrier44 = barrier44;
    this.bidBarTextView = bidBarTextView;
    this.bidPercentageGuideline = bidPercentageGuideline;
    this.ceilingPriceTextView = ceilingPriceTextView;
    this.changePriceRangeContainerFrameLayout = changePriceRangeContainerFrameLayout;
    this.changePriceRangeImageView = changePriceRangeImageView;
    this.chartContainerConstraintLayout = chartContainerConstraintLayout;
    this.closePriceTextView = closePriceTextView;
    this.dealAskVolumeTextView = dealAskVolumeTextView;
    this.dealBidVolumeTextView = dealBidVolumeTextView;
    this.dealNeutralVolumeTextView = dealNeutralVolumeTextView;
    this.groupPriceHeaderLayout = groupPriceHeaderLayout;
    this.groupPriceInfo = groupPriceInfo;
    this.groupPriceLayout = groupPriceLayout;
    this.groupPriceRecyclerView = groupPriceRecyclerView;
    this.guideline148 = guideline148;
    this.guideline149 = guideline149;
    this.lineChartBottomLabelTextView = lineChartBottomLabelTextView;
    this.lineChartMiddleLabelTextView = lineChartMiddleLabelTextView;
    this.lineChartRealtimeLineChart = lineChartRealtimeLineChart;
    this.lineChartTopLabelTextView = lineChartTopLabelTextView;
    this.lowestPriceTextView = lowestPriceTextView;
    this.openPriceTextView = openPriceTextView;
    this.previousPriceOrReferencePriceTextView = previousPriceOrReferencePriceTextView;
    this.priceAmplitudeTextView = priceAmplitudeTextView;
    this.priceView = priceView;
    this.realtimeAppBar = realtimeAppBar;
    this.realtimeContentNestedScrollView = realtimeContentNestedScrollView;
    this.realtimeTeachingStub = realtimeTeachingStub;
    this.subTabTabLayout = subTabTabLayout;
    this.tabContentContainerFrameLayout = tabContentContainerFrameLayout;
    this.textView119 = textView119;
    this.textView123 = textView123;
    this.textView124 = textView124;
    this.textView26 = textView26;
    this.textView273 = textView273;
    this.textView274 = textView274;
    this.textView28 = textView28;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView71 = textView71;
    this.tradeBarContainerConstraintLayout = tradeBarContainerConstraintLayout;
    this.unexecutedAskVolumeTitleTextView = unexecutedAskVolumeTitleTextView;
    this.unexecutedBidVolumeTitleTextView = unexecutedBidVolumeTitleTextView;
    this.unexecutedOrderRecyclerView = unexecutedOrderRecyclerView;
    this.volumeChartBarChart = volumeChartBarChart;
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers get the
   * concrete root class without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself. With a null parent, LayoutInflater does not build layout params from the
   * root element's layout attributes.
   */
  @NonNull
  public static FragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when the caller asked to attach. With attachToRoot true,
    // LayoutInflater returns the parent rather than the inflated root, and bind needs the layout's
    // own root. Attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_realtime, parent, false);
    // Attaching before bind means the root is already in the parent when the lookups run. If a
    // required view is missing, bind throws and the half-built tree stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so both inflate paths and direct callers of bind share the same
    // checks and the same exception on a missing view.
    return bind(root);
  }

  /**
   * Resolves every required ID under rootView and returns a binding only if all of them are found.
   * It can be called on a tree inflated elsewhere, as long as that tree still holds every ID
   * listed below. Calling it after realtimeTeachingStub has been inflated fails, because the stub
   * is then gone from the tree.
   */
  @NonNull
  public static FragmentRealtimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // A labeled block gives every failed lookup one shared exit without nesting the checks. The
    // success path returns from inside the block, so code after it runs only after a break.
    missingId: {
      // Each step assigns id before the lookup, not after. For example, if amplitude_textView is
      // found but ask_bar_textView is not, the break leaves id equal to R.id.ask_bar_textView, and
      // that name is the one reported.
      id = R.id.amplitude_textView;
      // findChildViewById is generic, so the result is cast to the local's declared type on
      // assignment. A view with this ID but a different class throws ClassCastException here
      // instead of producing null.
      TextView amplitudeTextView = ViewBindings.findChildViewById(rootView, id);
      if (amplitudeTextView == null) {
        break missingId;
      }

      id = R.id.ask_bar_textView;
      TextView askBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (askBarTextView == null) {
        break missingId;
      }

      id = R.id.bar_chart_middle_label_textView;
      TextView barChartMiddleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (barChartMiddleLabelTextView == null) {
        break missingId;
      }

      // Barriers are found and checked one by one like visible views. A layout that drops any of
      // them fails bind even though nothing on screen would be missing.
      id = R.id.barrier36;
      Barrier barrier36 = ViewBindings.findChildViewById(rootView, id);
      if (barrier36 == null) {
        break missingId;
      }

      id = R.id.barrier37;
      Barrier barrier37 = ViewBindings.findChildViewById(rootView, id);
      if (barrier37 == null) {
        break missingId;
      }

      id = R.id.barrier38;
      Barrier barrier38 = ViewBindings.findChildViewById(rootView, id);
      if (barrier38 == null) {
        break missingId;
      }

      id = R.id.barrier39;
      Barrier barrier39 = ViewBindings.findChildViewById(rootView, id);
      if (barrier39 == null) {
        break missingId;
      }

      id = R.id.barrier41;
      Barrier barrier41 = ViewBindings.findChildViewById(rootView, id);
      if (barrier41 == null) {
        break missingId;
      }

      id = R.id.barrier43;
      Barrier barrier43 = ViewBindings.findChildViewById(rootView, id);
      if (barrier43 == null) {
        break missingId;
      }

      id = R.id.barrier44;
      Barrier barrier44 = ViewBindings.findChildViewById(rootView, id);
      if (barrier44 == null) {
        break missingId;
      }

      id = R.id.bid_bar_textView;
      TextView bidBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (bidBarTextView == null) {
        break missingId;
      }

      // Guidelines follow the same rule: a missing guideline ID is reported exactly like a missing
      // text view.
      id = R.id.bid_percentage_guideline;
      Guideline bidPercentageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bidPercentageGuideline == null) {
        break missingId;
      }

      id = R.id.ceiling_price_textView;
      TextView ceilingPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ceilingPriceTextView == null) {
        break missingId;
      }

      id = R.id.change_price_range_container_frameLayout;
      FrameLayout changePriceRangeContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePriceRangeContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.change_price_range_imageView;
      ImageView changePriceRangeImageView = ViewBindings.findChildViewById(rootView, id);
      if (changePriceRangeImageView == null) {
        break missingId;
      }

      id = R.id.chart_container_constraintLayout;
      ConstraintLayout chartContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.close_price_textView;
      TextView closePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (closePriceTextView == null) {
        break missingId;
      }

      id = R.id.deal_ask_volume_textView;
      TextView dealAskVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealAskVolumeTextView == null) {
        break missingId;
      }

      id = R.id.deal_bid_volume_textView;
      TextView dealBidVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealBidVolumeTextView == null) {
        break missingId;
      }

      id = R.id.deal_neutral_volume_textView;
      TextView dealNeutralVolumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealNeutralVolumeTextView == null) {
        break missingId;
      }

      // From here some IDs are camelCase rather than underscored. Each lookup uses its ID exactly
      // as declared, so renaming one in the layout requires the same rename here.
      id = R.id.groupPriceHeaderLayout;
      ConstraintLayout groupPriceHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceHeaderLayout == null) {
        break missingId;
      }

      id = R.id.groupPriceInfo;
      ImageView groupPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceInfo == null) {
        break missingId;
      }

      id = R.id.groupPriceLayout;
      LinearLayout groupPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceLayout == null) {
        break missingId;
      }

      id = R.id.groupPriceRecyclerView;
      RecyclerView groupPriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceRecyclerView == null) {
        break missingId;
      }

      id = R.id.guideline148;
      Guideline guideline148 = ViewBindings.findChildViewById(rootView, id);
      if (guideline148 == null) {
        break missingId;
      }

      id = R.id.guideline149;
      Guideline guideline149 = ViewBindings.findChildViewById(rootView, id);
      if (guideline149 == null) {
        break missingId;
      }

      id = R.id.line_chart_bottom_label_textView;
      AppCompatTextView lineChartBottomLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartBottomLabelTextView == null) {
        break missingId;
      }

      id = R.id.line_chart_middle_label_textView;
      AppCompatTextView lineChartMiddleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartMiddleLabelTextView == null) {
        break missingId;
      }

      // A missing or wrongly typed custom chart is caught at this step, before the later lookups
      // run.
      id = R.id.line_chart_realtimeLineChart;
      RealtimeLineChart lineChartRealtimeLineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChartRealtimeLineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_top_label_textView;
      AppCompatTextView lineChartTopLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTopLabelTextView == null) {
        break missingId;
      }

      id = R.id.lowest_price_textView;
      TextView lowestPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceTextView == null) {
        break missingId;
      }

      id = R.id.open_price_textView;
      TextView openPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (openPriceTextView == null) {
        break missingId;
      }

      id = R.id.previous_price_or_reference_price_textView;
      TextView previousPriceOrReferencePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceOrReferencePriceTextView == null) {
        break missingId;
      }

      id = R.id.price_amplitude_textView;
      TextView priceAmplitudeTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAmplitudeTextView == null) {
        break missingId;
      }

      id = R.id.priceView;
      ConstraintLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.realtimeAppBar;
      AppBarLayout realtimeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAppBar == null) {
        break missingId;
      }

      id = R.id.realtimeContentNestedScrollView;
      NestedScrollView realtimeContentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeContentNestedScrollView == null) {
        break missingId;
      }

      // Finding the stub here succeeds only while it is still uninflated. Inflating it first
      // removes it from the tree, and bind then exits with this ID as the missing one.
      id = R.id.realtimeTeachingStub;
      ViewStub realtimeTeachingStub = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTeachingStub == null) {
        break missingId;
      }

      id = R.id.sub_tab_tabLayout;
      TabLayout subTabTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTabTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_content_container_frameLayout;
      FrameLayout tabContentContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainerFrameLayout == null) {
        break missingId;
      }

      // Numbered IDs follow the named ones because the lookups run in sorted ID-name order. That
      // order decides which ID is reported when more than one view is absent.
      id = R.id.textView119;
      TextView textView119 = ViewBindings.findChildViewById(rootView, id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView123;
      TextView textView123 = ViewBindings.findChildViewById(rootView, id);
      if (textView123 == null) {
        break missingId;
      }

      id = R.id.textView124;
      TextView textView124 = ViewBindings.findChildViewById(rootView, id);
      if (textView124 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView273;
      TextView textView273 = ViewBindings.findChildViewById(rootView, id);
      if (textView273 == null) {
        break missingId;
      }

      id = R.id.textView274;
      TextView textView274 = ViewBindings.findChildViewById(rootView, id);
      if (textView274 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.trade_bar_container_constraintLayout;
      ConstraintLayout tradeBarContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeBarContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.unexecuted_ask_volume_title_textView;
      TextView unexecutedAskVolumeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedAskVolumeTitleTextView == null) {
        break missingId;
      }

      id = R.id.unexecuted_bid_volume_title_textView;
      TextView unexecutedBidVolumeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedBidVolumeTitleTextView == null) {
        break missingId;
      }

      id = R.id.unexecuted_order_recyclerView;
      RecyclerView unexecutedOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unexecutedOrderRecyclerView == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every lookup returned non-null.
      id = R.id.volume_chart_barChart;
      BarChart volumeChartBarChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChartBarChart == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups pass, so a root of another
      // class throws ClassCastException rather than the missing-view exception. Arguments follow
      // the constructor's parameter order one for one.
      return new FragmentRealtimeBinding((CoordinatorLayout) rootView, amplitudeTextView,
          askBarTextView, barChartMiddleLabelTextView, barrier36, barrier37, barrier38, barrier39,
          barrier41, barrier43, barrier44, bidBarTextView, bidPercentageGuideline,
          ceilingPriceTextView, changePriceRangeContainerFrameLayout, changePriceRangeImageView,
          chartContainerConstraintLayout, closePriceTextView, dealAskVolumeTextView,
          dealBidVolumeTextView, dealNeutralVolumeTextView, groupPriceHeaderLayout, groupPriceInfo,
          groupPriceLayout, groupPriceRecyclerView, guideline148, guideline149,
          lineChartBottomLabelTextView, lineChartMiddleLabelTextView, lineChartRealtimeLineChart,
          lineChartTopLabelTextView, lowestPriceTextView, openPriceTextView,
          previousPriceOrReferencePriceTextView, priceAmplitudeTextView, priceView, realtimeAppBar,
          realtimeContentNestedScrollView, realtimeTeachingStub, subTabTabLayout,
          tabContentContainerFrameLayout, textView119, textView123, textView124, textView26,
          textView273, textView274, textView28, textView31, textView32, textView54, textView55,
          textView56, textView71, tradeBarContainerConstraintLayout, unexecutedAskVolumeTitleTextView,
          unexecutedBidVolumeTitleTextView, unexecutedOrderRecyclerView, volumeChartBarChart);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    // getResourceName returns the full package:type/entry form, for example
    // com.privovio.newsflash:id/ask_bar_textView.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, even though nothing was dereferenced.
    // Catching it leaves no binding, since none was created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
