/*
 * Wraps the example_7_calendar_day cell, a LinearLayout holding a round background view plus date
 * and day texts. bind looks up the three children in order and builds the binding only when all
 * three are present. inflate only inflates the layout, optionally adds it to a parent and
 * delegates to bind.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

public final class Example7CalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View exFourRoundBgView;

  @NonNull
  public final TextView exSevenDateText;

  @NonNull
  public final TextView exSevenDayText;

  private Example7CalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull View exFourRoundBgView, @NonNull TextView exSevenDateText,
      @NonNull TextView exSevenDayText) {
    this.rootView = rootView;
    this.exFourRoundBgView = exFourRoundBgView;
    this.exSevenDateText = exSevenDateText;
    this.exSevenDayText = exSevenDayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Example7CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Example7CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the cell root; passing parent still lets the inflater
    // generate layout parameters for it.
    View root = inflater.inflate(R.layout.example_7_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Example7CalendarDayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // As in the other calendar day binding, IDs come from com.hapana.happistudios.R and must
      // each exist in the layout inflated from com.solvilin.client.R.
      id = com.hapana.happistudios.R.id.exFourRoundBgView;
      // The example 4 day binding looks up this same ID, so each of the two layouts must define it
      // for its own bind to succeed.
      View exFourRoundBgView = ViewBindings.findChildViewById(rootView, id);
      if (exFourRoundBgView == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.exSevenDateText;
      TextView exSevenDateText = ViewBindings.findChildViewById(rootView, id);
      if (exSevenDateText == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.exSevenDayText;
      TextView exSevenDayText = ViewBindings.findChildViewById(rootView, id);
      if (exSevenDayText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new Example7CalendarDayBinding((LinearLayout) rootView, exFourRoundBgView,
          exSevenDateText, exSevenDayText);
    }
    // For example, if exSevenDayText is absent, the first two lookups succeed, id holds its ID,
    // and the thrown message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
