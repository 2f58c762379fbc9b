/*
 * Binds the block menu layout: bottom navigation, a filter text, a container frame, the profile
 * image, and the user name views, all found by id in the inflated RelativeLayout root. inflate
 * hands the tree to bind, which stops at the first view it cannot find and throws a
 * NullPointerException naming that id. Otherwise it returns a binding whose fields are all
 * non-null.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvilin.client.view.widgets.CircleImageView;
import com.solvilin.client.R;

/**
 * Holds the views of R.layout.activity_block_menu_tabs.
 */
public final class ActivityBlockMenuTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout userNameLayout;

  private ActivityBlockMenuTabsBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull TextView btnFilter, @NonNull FrameLayout container, @NonNull CircleImageView profileImageView, @NonNull TextView userName, @NonNull FrameLayout userNameLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnFilter = btnFilter;
    this.container = container;
    this.profileImageView = profileImageView;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockMenuTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached tree that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockMenuTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only lends layout params here. Attaching happens below, so bind receives
    // the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_block_menu_tabs, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockMenuTabsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the constructor and lands on the throw below.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      // findChildViewById takes its type from this variable, so a view of another class under this
      // id fails here with ClassCastException rather than the missing-view error.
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

      // rootView is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new ActivityBlockMenuTabsBinding((RelativeLayout) rootView, bottomNavigation, btnFilter, container, profileImageView, userName, userNameLayout);
    }
    // id is left at the last lookup attempted, which is the one that failed. For example, if the
    // first four views are found, the message names userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
