/*
 * Binds the fragment_product_summary layout, whose ConstraintLayout root holds a CandlestickView,
 * price, change and trade time labels, two display item labels, two flash views, and two layout
 * helpers, a guideline and a barrier. Callers use inflate to build the tree or call bind on an
 * existing tree; both paths end in bind, which resolves all ten required children in declaration
 * order and throws on the first one that is absent. The resulting fields are final and non-null,
 * and getRoot returns the tree's root.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.mobilebackend.generaltools.CandlestickView;
import com.privovio.newsflash.R;

public final class FragmentProductSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CandlestickView candleStickCandlestickView;

  @NonNull
  public final TextView displayItem0TextView;

  @NonNull
  public final TextView displayItem1TextView;

  @NonNull
  public final Guideline guideline63;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View priceChangedFlashView;

  @NonNull
  public final TextView priceChangedTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView tradeTimeTextView;

  @NonNull
  public final View volumeChangedFlashView;

  /**
   * Barrier and Guideline helpers are bound like visible views, so a layout lacking either one
   * fails bind just as a missing label would.
   */
  @NonNull
  public final Barrier volumeEndBarrier;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here.
   */
  private FragmentProductSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandlestickView candleStickCandlestickView,
      @NonNull TextView displayItem0TextView, @NonNull TextView displayItem1TextView,
      @NonNull Guideline guideline63, @NonNull View priceChangedFlashView,
      @NonNull TextView priceChangedTextView, @NonNull TextView priceTextView,
      @NonNull TextView tradeTimeTextView, @NonNull View volumeChangedFlashView,
      @NonNull Barrier volumeEndBarrier) {
    this.rootView = rootView;
    this.candleStickCandlestickView = candleStickCandlestickView;
    this.displayItem0TextView = displayItem0TextView;
    this.displayItem1TextView = displayItem1TextView;
    this.guideline63 = guideline63;
    this.priceChangedFlashView = priceChangedFlashView;
    this.priceChangedTextView = priceChangedTextView;
    this.priceTextView = priceTextView;
    this.tradeTimeTextView = tradeTimeTextView;
    this.volumeChangedFlashView = volumeChangedFlashView;
    this.volumeEndBarrier = volumeEndBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root rather than parent;
   * attaching happens afterwards through addView when requested.
   */
  @NonNull
  public static FragmentProductSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from candle_stick_candlestickView to volume_end_barrier, and id is overwritten
   * before each one, so a break leaves it pointing at the missing view. Example: if price_textView
   * is absent, the six earlier lookups succeed, id equals R.id.price_textView, and the message
   * names it.
   */
  @NonNull
  public static FragmentProductSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.candle_stick_candlestickView;
      CandlestickView candleStickCandlestickView = ViewBindings.findChildViewById(rootView, id);
      if (candleStickCandlestickView == null) {
        break missingId;
      }

      id = R.id.display_item0_textView;
      TextView displayItem0TextView = ViewBindings.findChildViewById(rootView, id);
      if (displayItem0TextView == null) {
        break missingId;
      }

      id = R.id.display_item1_textView;
      TextView displayItem1TextView = ViewBindings.findChildViewById(rootView, id);
      if (displayItem1TextView == null) {
        break missingId;
      }

      id = R.id.guideline63;
      Guideline guideline63 = ViewBindings.findChildViewById(rootView, id);
      if (guideline63 == null) {
        break missingId;
      }

      id = R.id.price_changed_flash_view;
      View priceChangedFlashView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedFlashView == null) {
        break missingId;
      }

      id = R.id.price_changed_textView;
      TextView priceChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedTextView == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.trade_time_textView;
      TextView tradeTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (tradeTimeTextView == null) {
        break missingId;
      }

      id = R.id.volume_changed_flash_view;
      View volumeChangedFlashView = ViewBindings.findChildViewById(rootView, id);
      if (volumeChangedFlashView == null) {
        break missingId;
      }

      id = R.id.volume_end_barrier;
      Barrier volumeEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (volumeEndBarrier == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new FragmentProductSummaryBinding((ConstraintLayout) rootView,
          candleStickCandlestickView, displayItem0TextView, displayItem1TextView, guideline63,
          priceChangedFlashView, priceChangedTextView, priceTextView, tradeTimeTextView,
          volumeChangedFlashView, volumeEndBarrier);
    }
    // getResourceName gives the full package:id/entry name, so the message identifies the exact
    // layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
