/*
 * Binds a layout whose root is itself a JWPlayerView. bind does no id lookups, so it can never
 * report a missing view.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_show_live_session.
 */
public final class ActivityShowLiveSessionBinding implements ViewBinding {
  @NonNull
  private final JWPlayerView rootView;

  /**
   * Holds the same object as rootView and getRoot().
   */
  @NonNull
  public final JWPlayerView JWPlayerView;

  private ActivityShowLiveSessionBinding(@NonNull JWPlayerView rootView, @NonNull JWPlayerView JWPlayerView) {
    this.rootView = rootView;
    this.JWPlayerView = JWPlayerView;
  }

  @Override
  @NonNull
  public JWPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowLiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowLiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the player itself, which bind casts.
    View root = inflater.inflate(R.layout.activity_show_live_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowLiveSessionBinding bind(@NonNull View rootView) {
    // This cast is the only check. A root of another class throws ClassCastException, not the
    // NullPointerException that the lookup-based bindings above use.
    JWPlayerView JWPlayerView = (JWPlayerView) rootView;

    return new ActivityShowLiveSessionBinding((JWPlayerView) rootView, JWPlayerView);
  }
}
