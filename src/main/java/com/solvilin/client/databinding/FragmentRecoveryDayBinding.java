/*
 * Binds the recovery-day screen layout. It has the same eight-view structure as the game-day
 * binding and differs only in the layout inflated and the RecyclerView's ID. inflate yields the
 * layout root, and bind resolves the children in a fixed order, constructing the binding only when
 * every one exists. The first missing ID ends bind with a NullPointerException that names it.
 * Callers use the public final fields directly, and a binding keeps the same view objects for its
 * whole life.
 */
package com.solvilin.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilin.client.R;
import com.solvilin.client.view.widgets.CircleImageView;

public final class FragmentRecoveryDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blockImageLoader;

  @NonNull
  public final SwipeRefreshLayout itemsSwipeToRefresh;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noDataFoundLayout;

  @NonNull
  public final CircleImageView noDataImageView;

  @NonNull
  public final ProgressBar paginationProgressBar;

  /**
   * Typed LinearLayout, not ProgressBar; the view with this ID must be a LinearLayout, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final RecyclerView recyclerViewBlockRecoveryDay;

  /**
   * Private, so instances come only from bind, once all eight views have been found.
   */
  private FragmentRecoveryDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blockImageLoader, @NonNull SwipeRefreshLayout itemsSwipeToRefresh,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout noDataFoundLayout,
      @NonNull CircleImageView noDataImageView, @NonNull ProgressBar paginationProgressBar,
      @NonNull LinearLayout progressBar, @NonNull RecyclerView recyclerViewBlockRecoveryDay) {
    this.rootView = rootView;
    this.blockImageLoader = blockImageLoader;
    this.itemsSwipeToRefresh = itemsSwipeToRefresh;
    this.nestedScrollView = nestedScrollView;
    this.noDataFoundLayout = noDataFoundLayout;
    this.noDataImageView = noDataImageView;
    this.paginationProgressBar = paginationProgressBar;
    this.progressBar = progressBar;
    this.recyclerViewBlockRecoveryDay = recyclerViewBlockRecoveryDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent; when
    // attachToParent is true the root is added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_recovery_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryDayBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the error.
    int id;
    // A null result breaks out of this labeled block past the return, leaving id set to the view
    // that was not found for the throw below.
    missingId: {
      id = R.id.blockImageLoader;
      ImageView blockImageLoader = ViewBindings.findChildViewById(rootView, id);
      if (blockImageLoader == null) {
        break missingId;
      }

      id = R.id.itemsSwipeToRefresh;
      // The generic result is cast here, so a view with this ID of another class throws
      // ClassCastException before the missing-view check runs.
      SwipeRefreshLayout itemsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (itemsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noDataFoundLayout;
      LinearLayout noDataFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataFoundLayout == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      CircleImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.paginationProgressBar;
      ProgressBar paginationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paginationProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewBlockRecoveryDay;
      RecyclerView recyclerViewBlockRecoveryDay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlockRecoveryDay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentRecoveryDayBinding((RelativeLayout) rootView, blockImageLoader,
          itemsSwipeToRefresh, nestedScrollView, noDataFoundLayout, noDataImageView,
          paginationProgressBar, progressBar, recyclerViewBlockRecoveryDay);
    }
    // For example, with recyclerViewBlockRecoveryDay missing, the first seven lookups pass, id
    // holds its ID, and the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
