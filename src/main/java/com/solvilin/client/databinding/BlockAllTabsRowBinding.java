/*
 * Binds one row layout: articleImage, articleTitle and the btnAddToList text under a
 * RelativeLayout root. bind finds the three views by id and throws naming the first one missing.
 * Otherwise the private constructor sets every field once, and the fields never change afterwards.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;

/**
 * Holds the views of R.layout.block_all_tabs_row.
 */
public final class BlockAllTabsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView btnAddToList;

  /**
   * Only bind reaches this, and only after all three lookups succeed.
   */
  private BlockAllTabsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView articleImage, @NonNull TextView articleTitle, @NonNull TextView btnAddToList) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.btnAddToList = btnAddToList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAllTabsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAllTabsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToParent false, the row takes the parent's layout params but is
    // not added, and inflate returns the row's own root.
    View root = inflater.inflate(R.layout.block_all_tabs_row, parent, false);
    if (attachToParent) {
      // addView is called on parent here, so parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAllTabsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // A Button under this id would also pass, since Button extends TextView.
      id = R.id.btnAddToList;
      TextView btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws.
      return new BlockAllTabsRowBinding((RelativeLayout) rootView, articleImage, articleTitle, btnAddToList);
    }
    // For example, with articleTitle missing, articleImage is found, id stays at
    // R.id.articleTitle, and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
