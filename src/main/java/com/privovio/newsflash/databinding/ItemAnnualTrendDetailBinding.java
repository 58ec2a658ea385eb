/*
 * Gives typed access to the six text views of one item_annual_trend_detail row: a date view and
 * five views for this year back to four years ago. The inflate overloads create the row and
 * delegate to bind. bind looks up every view in a fixed order and stops at the first one that is
 * absent. Because the constructor runs only after all six are found, a caller can write to any
 * field without a null check.
 */
package com.privovio.newsflash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.newsflash.R;

public final class ItemAnnualTrendDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aYearAgoTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView fourYearsAgoTextView;

  @NonNull
  public final TextView thisYearTextView;

  @NonNull
  public final TextView threeYearsAgoTextView;

  @NonNull
  public final TextView twoYearsAgoTextView;

  private ItemAnnualTrendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aYearAgoTextView, @NonNull TextView dateTextView,
      @NonNull TextView fourYearsAgoTextView, @NonNull TextView thisYearTextView,
      @NonNull TextView threeYearsAgoTextView, @NonNull TextView twoYearsAgoTextView) {
    this.rootView = rootView;
    this.aYearAgoTextView = aYearAgoTextView;
    this.dateTextView = dateTextView;
    this.fourYearsAgoTextView = fourYearsAgoTextView;
    this.thisYearTextView = thisYearTextView;
    this.threeYearsAgoTextView = threeYearsAgoTextView;
    this.twoYearsAgoTextView = twoYearsAgoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnualTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnualTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params, and the view is added
    // manually when requested. A true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_annual_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnualTrendDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so the break leaves it pointing at the
    // first missing view. For example, if date_textView is absent, id still equals
    // R.id.date_textView after the jump, and the four later lookups never run. The error then
    // names that view and no other.
    missingId: {
      id = R.id.a_year_ago_textView;
      TextView aYearAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (aYearAgoTextView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.four_years_ago_textView;
      TextView fourYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.this_year_textView;
      TextView thisYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (thisYearTextView == null) {
        break missingId;
      }

      id = R.id.three_years_ago_textView;
      TextView threeYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (threeYearsAgoTextView == null) {
        break missingId;
      }

      id = R.id.two_years_ago_textView;
      TextView twoYearsAgoTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoYearsAgoTextView == null) {
        break missingId;
      }

      // The arguments are positional and match the constructor order. Adding a view to the layout
      // means adding a field, a parameter and a lookup here in step.
      return new ItemAnnualTrendDetailBinding((ConstraintLayout) rootView, aYearAgoTextView,
          dateTextView, fourYearsAgoTextView, thisYearTextView, threeYearsAgoTextView,
          twoYearsAgoTextView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. It
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
