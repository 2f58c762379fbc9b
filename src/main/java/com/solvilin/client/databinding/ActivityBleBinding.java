/*
 * Binds the BLE screen's layout to typed fields: inflate builds the view tree and hands it to
 * bind. bind looks up the start button and device list by id and fails with the resource name of
 * the first missing one. Fields are set once in the private constructor, so callers get instances
 * only from inflate or bind.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_ble.
 */
public final class ActivityBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartVideo;

  @NonNull
  public final ListView listViewDevices;

  private ActivityBleBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartVideo, @NonNull ListView listViewDevices) {
    this.rootView = rootView;
    this.btnStartVideo = btnStartVideo;
    this.listViewDevices = listViewDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind needs.
    // A given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ble, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.btnStartVideo;
      Button btnStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideo == null) {
        break missingId;
      }

      id = R.id.listViewDevices;
      ListView listViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevices == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBleBinding((LinearLayout) rootView, btnStartVideo, listViewDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
