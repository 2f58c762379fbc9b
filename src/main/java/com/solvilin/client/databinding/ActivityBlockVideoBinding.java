/*
 * Binds the block video screen: a JWPlayerView, six block buttons, play/pause views, a seek bar
 * with its progress text, and the surrounding layouts under a RelativeLayout root. inflate builds
 * the tree and passes it to bind, which checks each id in turn and throws on the first missing
 * one. mainLayout is the root itself, so getRoot() and mainLayout return the same object.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_block_video.
 */
public final class ActivityBlockVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout blockLayout;

  @NonNull
  public final RelativeLayout blockLayoutOverlay;

  /**
   * The six block buttons are separate fields, so code that handles them as a group has to name
   * all six.
   */
  @NonNull
  public final TextView btnBlock1;

  @NonNull
  public final TextView btnBlock2;

  @NonNull
  public final TextView btnBlock3;

  @NonNull
  public final TextView btnBlock4;

  @NonNull
  public final TextView btnBlock5;

  @NonNull
  public final TextView btnBlock6;

  /**
   * This is declared as a plain View, so only View methods are reachable without a cast, and the
   * layout may use any view class under this id.
   */
  @NonNull
  public final View btnPlayPause;

  @NonNull
  public final View btnPlayPauseProgress;

  @NonNull
  public final JWPlayerView jwplayer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout videoProgressLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityBlockVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn, @NonNull LinearLayout blockLayout, @NonNull RelativeLayout blockLayoutOverlay, @NonNull TextView btnBlock1, @NonNull TextView btnBlock2, @NonNull TextView btnBlock3, @NonNull TextView btnBlock4, @NonNull TextView btnBlock5, @NonNull TextView btnBlock6, @NonNull View btnPlayPause, @NonNull View btnPlayPauseProgress, @NonNull JWPlayerView jwplayer, @NonNull RelativeLayout mainLayout, @NonNull TextView progressTextView, @NonNull SeekBar seekBar, @NonNull LinearLayout videoProgressLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.blockLayout = blockLayout;
    this.blockLayoutOverlay = blockLayoutOverlay;
    this.btnBlock1 = btnBlock1;
    this.btnBlock2 = btnBlock2;
    this.btnBlock3 = btnBlock3;
    this.btnBlock4 = btnBlock4;
    this.btnBlock5 = btnBlock5;
    this.btnBlock6 = btnBlock6;
    this.btnPlayPause = btnPlayPause;
    this.btnPlayPauseProgress = btnPlayPauseProgress;
    this.jwplayer = jwplayer;
    this.mainLayout = mainLayout;
    this.progressTextView = progressTextView;
    this.seekBar = seekBar;
    this.videoProgressLayout = videoProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent. parent,
    // when given, still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_block_video, parent, false);
    // When this is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.blockLayout;
      LinearLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.blockLayoutOverlay;
      RelativeLayout blockLayoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockLayoutOverlay == null) {
        break missingId;
      }

      // The block buttons are looked up one by one. If only btnBlock4 is absent, the first three
      // succeed and the error names btnBlock4.
      id = R.id.btnBlock1;
      TextView btnBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock1 == null) {
        break missingId;
      }

      id = R.id.btnBlock2;
      TextView btnBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock2 == null) {
        break missingId;
      }

      id = R.id.btnBlock3;
      TextView btnBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock3 == null) {
        break missingId;
      }

      id = R.id.btnBlock4;
      TextView btnBlock4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock4 == null) {
        break missingId;
      }

      id = R.id.btnBlock5;
      TextView btnBlock5 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock5 == null) {
        break missingId;
      }

      id = R.id.btnBlock6;
      TextView btnBlock6 = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock6 == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      View btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPlayPauseProgress;
      View btnPlayPauseProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPauseProgress == null) {
        break missingId;
      }

      id = R.id.jwplayer;
      // The lookup is typed by this variable, so a view of another class under jwplayer throws
      // ClassCastException here instead of the missing-view error.
      JWPlayerView jwplayer = ViewBindings.findChildViewById(rootView, id);
      if (jwplayer == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by cast
      // instead. mainLayout can therefore never be reported missing.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // seekBar and videoProgressLayout are checked last, so they are reported only when every
      // earlier view exists.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.videoProgressLayout;
      LinearLayout videoProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainLayout, and the cast throws if
      // the root is not a RelativeLayout.
      return new ActivityBlockVideoBinding((RelativeLayout) rootView, backBtn, blockLayout, blockLayoutOverlay, btnBlock1, btnBlock2, btnBlock3, btnBlock4, btnBlock5, btnBlock6, btnPlayPause, btnPlayPauseProgress, jwplayer, mainLayout, progressTextView, seekBar, videoProgressLayout);
    }
    // The message carries the package:type/name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
