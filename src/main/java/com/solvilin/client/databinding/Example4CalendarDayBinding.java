/*
 * Wraps the example_4_calendar_day cell, exposing its day text and three background views as
 * fields. inflate builds the layout from the client's resources and passes the root to bind. bind
 * looks up four children in order and builds the binding only when all are found. If any is
 * missing, bind stops at it and throws a NullPointerException carrying that ID's resource name.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

public final class Example4CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exFourDayText;

  @NonNull
  public final View exFourRectangleLeftView;

  @NonNull
  public final View exFourRectangleRightView;

  @NonNull
  public final View exFourRoundBgView;

  /**
   * Private; bind calls it only after all four lookups succeed, so each field holds a non-null
   * view.
   */
  private Example4CalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exFourDayText, @NonNull View exFourRectangleLeftView,
      @NonNull View exFourRectangleRightView, @NonNull View exFourRoundBgView) {
    this.rootView = rootView;
    this.exFourDayText = exFourDayText;
    this.exFourRectangleLeftView = exFourRectangleLeftView;
    this.exFourRectangleRightView = exFourRectangleRightView;
    this.exFourRoundBgView = exFourRoundBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Example4CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Example4CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the cell itself rather than the parent; adding
    // it to the parent afterwards keeps bind working on the cell root.
    View root = inflater.inflate(R.layout.example_4_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Example4CalendarDayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // These IDs are read from com.hapana.happistudios.R, while the layout comes from
      // com.solvilin.client.R. Each ID must exist in the inflated layout, or bind throws naming
      // it.
      id = com.hapana.happistudios.R.id.exFourDayText;
      TextView exFourDayText = ViewBindings.findChildViewById(rootView, id);
      if (exFourDayText == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.exFourRectangleLeftView;
      View exFourRectangleLeftView = ViewBindings.findChildViewById(rootView, id);
      if (exFourRectangleLeftView == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.exFourRectangleRightView;
      View exFourRectangleRightView = ViewBindings.findChildViewById(rootView, id);
      if (exFourRectangleRightView == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.exFourRoundBgView;
      View exFourRoundBgView = ViewBindings.findChildViewById(rootView, id);
      if (exFourRoundBgView == null) {
        break missingId;
      }

      // The cell root must be a FrameLayout, or this cast throws ClassCastException.
      return new Example4CalendarDayBinding((FrameLayout) rootView, exFourDayText,
          exFourRectangleLeftView, exFourRectangleRightView, exFourRoundBgView);
    }
    // getResourceName resolves the ID through rootView's resources and throws
    // Resources.NotFoundException if it is unknown there; for example, if exFourRoundBgView is
    // absent, the first three lookups pass, id holds that ID, and its full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
