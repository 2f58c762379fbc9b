/*
 * Binds the views of the live-row layout to typed fields, so callers reach them without repeated
 * lookups. Either inflate overload inflates R.layout.block_live_row, may add it to a parent, and
 * passes the root to bind. bind looks up eleven child views by ID in a fixed order and builds the
 * binding through the private constructor only when every one was found.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

public final class BlockLiveRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final View activeView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout layoutJoinLiveBtn;

  @NonNull
  public final TextView liveNowTitle;

  @NonNull
  public final ImageView liveSessionImage;

  @NonNull
  public final RelativeLayout lockLayout;

  /**
   * Refers to the root itself, not a separate child, so mainLayout and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView sessionName;

  @NonNull
  public final TextView startsAt;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Private, so bind is the only way to create a binding, and bind calls it only after every
   * lookup returned non-null.
   */
  private BlockLiveRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activeLayout, @NonNull View activeView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout layoutJoinLiveBtn,
      @NonNull TextView liveNowTitle, @NonNull ImageView liveSessionImage,
      @NonNull RelativeLayout lockLayout, @NonNull RelativeLayout mainLayout,
      @NonNull TextView sessionName, @NonNull TextView startsAt, @NonNull TextView time,
      @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.activeLayout = activeLayout;
    this.activeView = activeView;
    this.constraintLayout = constraintLayout;
    this.layoutJoinLiveBtn = layoutJoinLiveBtn;
    this.liveNowTitle = liveNowTitle;
    this.liveSessionImage = liveSessionImage;
    this.lockLayout = lockLayout;
    this.mainLayout = mainLayout;
    this.sessionName = sessionName;
    this.startsAt = startsAt;
    this.time = time;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLiveRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row's own root rather than the
    // parent, while passing parent still lets layout parameters be generated for it; attaching is
    // then done by hand so bind always receives the row root.
    View root = inflater.inflate(R.layout.block_live_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLiveRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling to the throw
    // below; lookups after the first missing view are never tried.
    missingId: {
      id = R.id.activeLayout;
      // findChildViewById returns a generic type that is cast at this assignment, so a view with
      // this ID but another class throws ClassCastException instead of the missing-view error.
      LinearLayout activeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.activeView;
      View activeView = ViewBindings.findChildViewById(rootView, id);
      if (activeView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.layoutJoinLiveBtn;
      LinearLayout layoutJoinLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinLiveBtn == null) {
        break missingId;
      }

      id = R.id.liveNowTitle;
      TextView liveNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveNowTitle == null) {
        break missingId;
      }

      id = R.id.liveSessionImage;
      ImageView liveSessionImage = ViewBindings.findChildViewById(rootView, id);
      if (liveSessionImage == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      RelativeLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      // No lookup is made for the root, so this step cannot raise the missing-view error; rootView
      // must be a RelativeLayout or the cast throws.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.sessionName;
      TextView sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.startsAt;
      TextView startsAt = ViewBindings.findChildViewById(rootView, id);
      if (startsAt == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      return new BlockLiveRowBinding((RelativeLayout) rootView, activeLayout, activeView,
          constraintLayout, layoutJoinLiveBtn, liveNowTitle, liveSessionImage, lockLayout,
          mainLayout, sessionName, startsAt, time, timeLayout);
    }
    // For example, if only the time view is absent, lookups through startsAt succeed, id holds
    // R.id.time, and the message ends with its full resource name, the package followed by
    // :id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
