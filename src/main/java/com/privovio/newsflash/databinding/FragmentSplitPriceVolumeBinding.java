/*
 * Gives typed, ready-made references to the views of the fragment_split_price_volume layout, so
 * callers need no id lookups of their own. Either inflate overload builds the layout and passes
 * its root to bind. Bind looks up all twenty child views by id and creates the object only when
 * every lookup succeeds. A missing view ends in a NullPointerException naming its resource, so
 * bind never returns null or a partly filled binding. The constructor is private and every field
 * is final, so the references are fixed once bind returns.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.KSplitMainChart;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.KSplitPriceChart;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume.KSplitVolumeChart;

public final class FragmentSplitPriceVolumeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Bind fills it by casting the view it receives to
   * ConstraintLayout. A layout whose root is another type therefore fails with ClassCastException,
   * and only after all children have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageFilterView closePriceDetailImageView;

  @NonNull
  public final Guideline downGuideline;

  @NonNull
  public final TextView kPriceTextView;

  @NonNull
  public final KSplitMainChart mainChart;

  @NonNull
  public final ConstraintLayout priceDetailConstraintLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView priceTitleTextView;

  @NonNull
  public final ConstraintLayout rootPriceDetailConstraintLayout;

  @NonNull
  public final TextView splitPriceTextView;

  /**
   * Named after the id split_price_volume_chart, while bind casts that view to KSplitPriceChart.
   * Changing the view class in the layout means changing this type and that cast together.
   */
  @NonNull
  public final KSplitPriceChart splitPriceVolumeChart;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ConstraintLayout unEnableMaskConstraintLayout;

  @NonNull
  public final Guideline upGuideline;

  @NonNull
  public final KSplitVolumeChart volumeChart;

  @NonNull
  public final LinearLayout volumeLegendLinearLayout;

  @NonNull
  public final TextView volumeLegendTextView;

  @NonNull
  public final TextView volumeLegendTitleTextView;

  @NonNull
  public final TextView volumeTextView;

  @NonNull
  public final TextView volumeTitleTextView;

  /**
   * Called only from bind, which has already checked that each child is non-null. The constructor
   * just stores the references in the order of its parameters.
   */
  private FragmentSplitPriceVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageFilterView closePriceDetailImageView,
      @NonNull Guideline downGuideline, @NonNull TextView kPriceTextView,
      @NonNull KSplitMainChart mainChart, @NonNull ConstraintLayout priceDetailConstraintLayout,
      @NonNull TextView priceTextView, @NonNull TextView priceTitleTextView,
      @NonNull ConstraintLayout rootPriceDetailConstraintLayout,
      @NonNull TextView splitPriceTextView, @NonNull KSplitPriceChart splitPriceVolumeChart,
      @NonNull TextView timeTextView, @NonNull ConstraintLayout unEnableMaskConstraintLayout,
      @NonNull Guideline upGuideline, @NonNull KSplitVolumeChart volumeChart,
      @NonNull LinearLayout volumeLegendLinearLayout, @NonNull TextView volumeLegendTextView,
      @NonNull TextView volumeLegendTitleTextView, @NonNull TextView volumeTextView,
      @NonNull TextView volumeTitleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closePriceDetailImageView = closePriceDetailImageView;
    this.downGuideline = downGuideline;
    this.kPriceTextView = kPriceTextView;
    this.mainChart = mainChart;
    this.priceDetailConstraintLayout = priceDetailConstraintLayout;
    this.priceTextView = priceTextView;
    this.priceTitleTextView = priceTitleTextView;
    this.rootPriceDetailConstraintLayout = rootPriceDetailConstraintLayout;
    this.splitPriceTextView = splitPriceTextView;
    this.splitPriceVolumeChart = splitPriceVolumeChart;
    this.timeTextView = timeTextView;
    this.unEnableMaskConstraintLayout = unEnableMaskConstraintLayout;
    this.upGuideline = upGuideline;
    this.volumeChart = volumeChart;
    this.volumeLegendLinearLayout = volumeLegendLinearLayout;
    this.volumeLegendTextView = volumeLegendTextView;
    this.volumeLegendTitleTextView = volumeLegendTitleTextView;
    this.volumeTextView = volumeTextView;
    this.volumeTitleTextView = volumeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was handed to bind, already typed as ConstraintLayout, so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSplitPriceVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the XML are not
    // resolved against any container. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitPriceVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs. The parent still supplies layout params, and
    // addView attaches the root separately when requested.
    View root = inflater.inflate(R.layout.fragment_split_price_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths bind the inflated root itself, never the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSplitPriceVolumeBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below, with
    // id still holding the resource id that failed. The return inside runs only when all twenty
    // lookups found a view.
    missingId: {
      // Lookups run in this fixed order and stop at the first gap. If barrier and main_chart were
      // both absent, the message would name only barrier.
      id = R.id.barrier;
      // Each cast relies on the layout declaring this id with a matching view class. A view of
      // another class raises ClassCastException here instead of the missing-view error.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.close_price_detail_imageView;
      ImageFilterView closePriceDetailImageView = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (closePriceDetailImageView == null) {
        break missingId;
      }

      id = R.id.down_guideline;
      Guideline downGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (downGuideline == null) {
        break missingId;
      }

      id = R.id.k_price_textView;
      TextView kPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kPriceTextView == null) {
        break missingId;
      }

      id = R.id.main_chart;
      KSplitMainChart mainChart = (KSplitMainChart) ViewBindings.findChildViewById(rootView, id);
      if (mainChart == null) {
        break missingId;
      }

      id = R.id.price_detail_constraintLayout;
      ConstraintLayout priceDetailConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.price_title_textView;
      TextView priceTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTextView == null) {
        break missingId;
      }

      id = R.id.root_price_detail_constraintLayout;
      ConstraintLayout rootPriceDetailConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootPriceDetailConstraintLayout == null) {
        break missingId;
      }

      id = R.id.split_price_textView;
      TextView splitPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (splitPriceTextView == null) {
        break missingId;
      }

      id = R.id.split_price_volume_chart;
      KSplitPriceChart splitPriceVolumeChart = (KSplitPriceChart) ViewBindings.findChildViewById(rootView, id);
      if (splitPriceVolumeChart == null) {
        break missingId;
      }

      id = R.id.time_textView;
      TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.un_enable_mask_constraintLayout;
      ConstraintLayout unEnableMaskConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (unEnableMaskConstraintLayout == null) {
        break missingId;
      }

      id = R.id.up_guideline;
      Guideline upGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (upGuideline == null) {
        break missingId;
      }

      id = R.id.volume_chart;
      KSplitVolumeChart volumeChart = (KSplitVolumeChart) ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      id = R.id.volume_legend_linearLayout;
      LinearLayout volumeLegendLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeLegendLinearLayout == null) {
        break missingId;
      }

      id = R.id.volume_legend_textView;
      TextView volumeLegendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLegendTextView == null) {
        break missingId;
      }

      id = R.id.volume_legend_title_textView;
      TextView volumeLegendTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeLegendTitleTextView == null) {
        break missingId;
      }

      id = R.id.volume_textView;
      TextView volumeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      id = R.id.volume_title_textView;
      // This is the last check. A new view that this class should expose needs its own lookup
      // here, a matching field and a constructor parameter in the same position.
      TextView volumeTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTitleTextView == null) {
        break missingId;
      }

      // Reached only after all twenty checks have passed, so every argument is non-null, as the
      // constructor's annotations require.
      return new FragmentSplitPriceVolumeBinding((ConstraintLayout) rootView, barrier,
          closePriceDetailImageView, downGuideline, kPriceTextView, mainChart,
          priceDetailConstraintLayout, priceTextView, priceTitleTextView,
          rootPriceDetailConstraintLayout, splitPriceTextView, splitPriceVolumeChart, timeTextView,
          unEnableMaskConstraintLayout, upGuideline, volumeChart, volumeLegendLinearLayout,
          volumeLegendTextView, volumeLegendTitleTextView, volumeTextView, volumeTitleTextView);
    }
    // Turns the failing id into its full resource name for the message, e.g.
    // "com.privovio.newsflash:id/main_chart" when main_chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing rather than by returning null, so callers of bind and
    // inflate never need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
