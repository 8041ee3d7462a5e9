/*
 * Binds the fragment_coupon layout: a LinearLayout root with two RecyclerViews, a
 * SmartRefreshLayout and a CommonTabLayout. inflate creates the tree and bind resolves the four
 * children in a fixed order, throwing for the first missing one. The constructor stores them in
 * final fields, so a built binding always holds all four views of a single tree.
 */
package com.pellalix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.pellalix.usercenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * recyclerView and recyclerViewType are separate lists found by the ids recycler_view and
   * recycler_view_type. Mixing them up would not fail at compile time, since both have the same
   * type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewType;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final CommonTabLayout tabLayout;

  public FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewType, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewType = recyclerViewType;
    this.smartRefresh = smartRefresh;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, using parent only for layout params. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out with missingId naming it. For example, if recycler_view
    // resolves but recycler_view_type does not, the message ends with recyclerViewType and the
    // later views are never looked up.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "recyclerViewType";
      RecyclerView recyclerViewType = rootView.findViewById(R.id.recycler_view_type);
      if (recyclerViewType == null) {
        break missingId;
      }

      missingId = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      missingId = "tabLayout";
      CommonTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all four
      // lookups have passed.
      return new FragmentCouponBinding((LinearLayout) rootView, recyclerView, recyclerViewType,
          smartRefresh, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
