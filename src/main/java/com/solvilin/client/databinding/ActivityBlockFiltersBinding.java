/*
 * Binds the block filters layout: a back image, apply and clear-all buttons and the
 * equipmentLayout container, each looked up by id under the inflated root. Both inflate overloads
 * end in bind, which either returns a binding with every field filled or throws, so no field is
 * ever null.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_block_filters.
 */
public final class ActivityBlockFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final LinearLayout equipmentLayout;

  private ActivityBlockFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull Button btnApply, @NonNull Button btnClearAll, @NonNull LinearLayout equipmentLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnApply = btnApply;
    this.btnClearAll = btnClearAll;
    this.equipmentLayout = equipmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's root rather than parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_block_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw,
    // with id set to the lookup that failed.
    missingId: {
      // Lookups run in this order, so the error names the first missing view in it. For example,
      // with btnApply and btnClearAll both absent, it reports btnApply.
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      Button btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.equipmentLayout;
      LinearLayout equipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBlockFiltersBinding((LinearLayout) rootView, backBtn, btnApply, btnClearAll, equipmentLayout);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
