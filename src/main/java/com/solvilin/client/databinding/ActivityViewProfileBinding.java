/*
 * Binds the profile screen: a back image, a change-photo button, full name and user name texts,
 * the profile image, and userNameLayout, all found by id under a LinearLayout root. inflate
 * produces the tree, and bind resolves each view. It either returns a binding with every field set
 * or throws naming the first absent id.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.view.widgets.CircleImageView;
import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_view_profile.
 */
public final class ActivityViewProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btnChangePhoto;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout userNameLayout;

  private ActivityViewProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull Button btnChangePhoto, @NonNull TextView fullName, @NonNull CircleImageView profileImageView, @NonNull TextView userName, @NonNull FrameLayout userNameLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnChangePhoto = btnChangePhoto;
    this.fullName = fullName;
    this.profileImageView = profileImageView;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout's root, which is what bind resolves
    // the ids under.
    View root = inflater.inflate(R.layout.activity_view_profile, parent, false);
    if (attachToParent) {
      // addView here needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the error path below and skips the constructor.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnChangePhoto;
      Button btnChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhoto == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      // The lookup is typed, so a view of another class under profileImageView throws
      // ClassCastException at this assignment.
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      FrameLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityViewProfileBinding((LinearLayout) rootView, backBtn, btnChangePhoto, fullName, profileImageView, userName, userNameLayout);
    }
    // For example, if fullName is missing, backBtn and btnChangePhoto are found, id is left at
    // R.id.fullName, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
