/*
 * Binds the view_video_class layout, whose top element is itself the JWPlayerView, exposing an
 * overlay container, a measurements row and six TextViews for readings and error states. The
 * inflate overloads produce the view tree and hand it to bind. bind looks up each child by id
 * below the root and builds the binding only if all are found, otherwise it throws with the
 * missing id. The jwplayer field and getRoot return the same object.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.solvilin.client.R;

/**
 * <p>JWPlayerView binding class.</p>
 *
 */
public final class ViewVideoClassBinding implements ViewBinding {
  @NonNull
  private final JWPlayerView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutOverlay;

  @NonNull
  public final JWPlayerView jwplayer;

  /**
   * Together with the TextViews below, these are all found below the root rather than being the
   * root, so each needs its own null check.
   */
  @NonNull
  public final LinearLayout linearLayoutMeasurements;

  @NonNull
  public final TextView textViewCalories;

  @NonNull
  public final TextView textViewCpError;

  @NonNull
  public final TextView textViewCrankRpm;

  @NonNull
  public final TextView textViewCyclingPower;

  @NonNull
  public final TextView textViewHeartRate;

  @NonNull
  public final TextView textViewHrError;

  private ViewVideoClassBinding(@NonNull JWPlayerView rootView,
      @NonNull ConstraintLayout constraintLayoutOverlay, @NonNull JWPlayerView jwplayer,
      @NonNull LinearLayout linearLayoutMeasurements, @NonNull TextView textViewCalories,
      @NonNull TextView textViewCpError, @NonNull TextView textViewCrankRpm,
      @NonNull TextView textViewCyclingPower, @NonNull TextView textViewHeartRate,
      @NonNull TextView textViewHrError) {
    this.rootView = rootView;
    this.constraintLayoutOverlay = constraintLayoutOverlay;
    this.jwplayer = jwplayer;
    this.linearLayoutMeasurements = linearLayoutMeasurements;
    this.textViewCalories = textViewCalories;
    this.textViewCpError = textViewCpError;
    this.textViewCrankRpm = textViewCrankRpm;
    this.textViewCyclingPower = textViewCyclingPower;
    this.textViewHeartRate = textViewHeartRate;
    this.textViewHrError = textViewHrError;
  }

  @Override
  @NonNull
  public JWPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it only to build the root's layout params. The add
    // happens in the next step, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoClassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The block runs the lookups in field order, and the first null exits to the throw with id
    // still set to that view's id. So a layout missing both textViewCalories and textViewHrError
    // reports only textViewCalories.
    missingId: {
      id = R.id.constraintLayoutOverlay;
      // A view with this id but of another class throws ClassCastException from this typed lookup
      // rather than being reported as missing.
      ConstraintLayout constraintLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOverlay == null) {
        break missingId;
      }

      // The player isn't searched for because it is the root itself. A root of any other class
      // fails this cast with ClassCastException before the remaining lookups run.
      JWPlayerView jwplayer = (JWPlayerView) rootView;

      // From here on the ids come from a separate generated R class. Each must still match an id
      // present in the inflated tree, or the lookup returns null and the error names it.
      id = com.hapana.happistudios.R.id.linearLayoutMeasurements;
      LinearLayout linearLayoutMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMeasurements == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewCalories;
      TextView textViewCalories = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalories == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewCpError;
      TextView textViewCpError = ViewBindings.findChildViewById(rootView, id);
      if (textViewCpError == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewCrankRpm;
      TextView textViewCrankRpm = ViewBindings.findChildViewById(rootView, id);
      if (textViewCrankRpm == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewCyclingPower;
      TextView textViewCyclingPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewCyclingPower == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewHeartRate;
      TextView textViewHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeartRate == null) {
        break missingId;
      }

      id = com.hapana.happistudios.R.id.textViewHrError;
      TextView textViewHrError = ViewBindings.findChildViewById(rootView, id);
      if (textViewHrError == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the earlier cast to JWPlayerView already
      // succeeded on the same object.
      return new ViewVideoClassBinding((JWPlayerView) rootView, constraintLayoutOverlay, jwplayer,
          linearLayoutMeasurements, textViewCalories, textViewCpError, textViewCrankRpm,
          textViewCyclingPower, textViewHeartRate, textViewHrError);
    }
    // getResourceName resolves the id through the root's resources into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
