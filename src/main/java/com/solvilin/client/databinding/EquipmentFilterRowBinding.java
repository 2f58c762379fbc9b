/*
 * Wraps the equipment filter row layout so its circular image, the image's container and the title
 * text are reachable as fields. inflate builds the layout and passes its root to bind, which finds
 * the three child views in order and only then constructs the binding. A missing view stops bind
 * with a NullPointerException naming that ID.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;
import com.solvilin.client.view.widgets.CircleImageView;

public final class EquipmentFilterRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView equipmentImage;

  @NonNull
  public final RelativeLayout equipmentImageLayout;

  @NonNull
  public final TextView equipmentTitleName;

  private EquipmentFilterRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView equipmentImage, @NonNull RelativeLayout equipmentImageLayout,
      @NonNull TextView equipmentTitleName) {
    this.rootView = rootView;
    this.equipmentImage = equipmentImage;
    this.equipmentImageLayout = equipmentImageLayout;
    this.equipmentTitleName = equipmentTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row's own root; when attachToParent is true
    // it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.equipment_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentFilterRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.equipmentImage;
      // The generic lookup result is cast at this assignment, so a view with this ID that is not a
      // CircleImageView throws ClassCastException instead of the missing-view error.
      CircleImageView equipmentImage = ViewBindings.findChildViewById(rootView, id);
      if (equipmentImage == null) {
        break missingId;
      }

      id = R.id.equipmentImageLayout;
      RelativeLayout equipmentImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentImageLayout == null) {
        break missingId;
      }

      id = R.id.equipmentTitleName;
      TextView equipmentTitleName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTitleName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws before a binding is returned.
      return new EquipmentFilterRowBinding((RelativeLayout) rootView, equipmentImage,
          equipmentImageLayout, equipmentTitleName);
    }
    // For example, if equipmentTitleName is missing, the first two lookups pass, id holds
    // R.id.equipmentTitleName, and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
