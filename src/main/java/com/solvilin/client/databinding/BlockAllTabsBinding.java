/*
 * Binds the block list layout: a RecyclerView and a title text under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the two views by id in order and throws naming the
 * first one absent.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

/**
 * Holds the views of R.layout.block_all_tabs.
 */
public final class BlockAllTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAllTabs;

  @NonNull
  public final TextView title;

  private BlockAllTabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewAllTabs, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerViewAllTabs = recyclerViewAllTabs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAllTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAllTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root the parent's layout params without
    // adding it, so the caller can add it later.
    View root = inflater.inflate(R.layout.block_all_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAllTabsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, with id still set to the view not found.
    missingId: {
      id = R.id.recyclerViewAllTabs;
      RecyclerView recyclerViewAllTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllTabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new BlockAllTabsBinding((LinearLayout) rootView, recyclerViewAllTabs, title);
    }
    // If recyclerViewAllTabs is missing, title is never looked up and the message names
    // recyclerViewAllTabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
