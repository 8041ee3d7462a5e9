/*
 * Binds a LinearLayout-rooted layout that contains buttons, a refreshable RecyclerView, mask and
 * empty-state layers, and text views for totals, discount and selection. inflate builds the view
 * tree and passes it to bind. bind resolves nineteen child IDs in a fixed order, wraps the
 * included toolbar view in its own binding, and calls the constructor only after every lookup
 * succeeds. The constructor then keeps the root and thirteen of those views as public final fields
 * for callers to read.
 */
package com.pellalix.niplaceorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeButton;
import com.pellalix.niplaceorder.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evdalin.common.databinding.CommonToolbarBinding;

public final class FragmentShoppingCartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeButton btHome;

  @NonNull
  public final ShapeButton btManager;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout llMoneyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final AppCompatTextView tvAllCount;

  @NonNull
  public final AppCompatTextView tvAllPrice;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvManage;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Receives nineteen found views, with the toolbar as its binding, but stores only the root and
   * thirteen of them. btDiscountDetails, clBottom, llToolbar, llTop, tvInfo and vLine are taken as
   * arguments and not kept in fields.
   */
  public FragmentShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btDiscountDetails, @NonNull ShapeButton btHome,
      @NonNull ShapeButton btManager, @NonNull ConstraintLayout clBottom,
      @NonNull FrameLayout flMask, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout llMoneyRoot,
      @NonNull CommonToolbarBinding llToolbar, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull AppCompatTextView tvAllCount, @NonNull AppCompatTextView tvAllPrice,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvManage, @NonNull AppCompatTextView tvSelectAll,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btHome = btHome;
    this.btManager = btManager;
    this.flMask = flMask;
    this.layoutDetails = layoutDetails;
    this.layoutEmpty = layoutEmpty;
    this.llMoneyRoot = llMoneyRoot;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvAllCount = tvAllCount;
    this.tvAllPrice = tvAllPrice;
    this.tvDiscount = tvDiscount;
    this.tvManage = tvManage;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false still supplies layout params, and the returned
    // view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "btDiscountDetails";
      // Each lookup searches the whole tree under rootView. The typed local throws
      // ClassCastException if the ID matches a view of a different class, instead of taking the
      // missing-ID path.
      ShapeButton btDiscountDetails = rootView.findViewById(R.id.bt_discount_details);
      if (btDiscountDetails == null) {
        break missingId;
      }

      missingId = "btHome";
      ShapeButton btHome = rootView.findViewById(R.id.bt_home);
      if (btHome == null) {
        break missingId;
      }

      missingId = "btManager";
      ShapeButton btManager = rootView.findViewById(R.id.bt_manager);
      if (btManager == null) {
        break missingId;
      }

      missingId = "clBottom";
      ConstraintLayout clBottom = rootView.findViewById(R.id.cl_bottom);
      if (clBottom == null) {
        break missingId;
      }

      missingId = "flMask";
      FrameLayout flMask = rootView.findViewById(R.id.fl_mask);
      if (flMask == null) {
        break missingId;
      }

      missingId = "layoutDetails";
      LinearLayout layoutDetails = rootView.findViewById(R.id.layout_details);
      if (layoutDetails == null) {
        break missingId;
      }

      missingId = "layoutEmpty";
      LinearLayout layoutEmpty = rootView.findViewById(R.id.layout_empty);
      if (layoutEmpty == null) {
        break missingId;
      }

      missingId = "llMoneyRoot";
      LinearLayout llMoneyRoot = rootView.findViewById(R.id.ll_money_root);
      if (llMoneyRoot == null) {
        break missingId;
      }

      missingId = "llToolbar";
      // The toolbar is fetched as a plain View because the next step hands it to
      // CommonToolbarBinding.bind. The nested binding is therefore built before llTop and the
      // later views are checked.
      View llToolbar = rootView.findViewById(R.id.ll_toolbar);
      if (llToolbar == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the raw toolbar view.
      CommonToolbarBinding binding_llToolbar = CommonToolbarBinding.bind(llToolbar);

      missingId = "llTop";
      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      missingId = "tvAllCount";
      AppCompatTextView tvAllCount = rootView.findViewById(R.id.tv_all_count);
      if (tvAllCount == null) {
        break missingId;
      }

      missingId = "tvAllPrice";
      AppCompatTextView tvAllPrice = rootView.findViewById(R.id.tv_all_price);
      if (tvAllPrice == null) {
        break missingId;
      }

      missingId = "tvDiscount";
      AppCompatTextView tvDiscount = rootView.findViewById(R.id.tv_discount);
      if (tvDiscount == null) {
        break missingId;
      }

      missingId = "tvInfo";
      AppCompatTextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      missingId = "tvManage";
      AppCompatTextView tvManage = rootView.findViewById(R.id.tv_manage);
      if (tvManage == null) {
        break missingId;
      }

      missingId = "tvSelectAll";
      AppCompatTextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout or this cast throws. Arguments follow the lookup
      // order, with binding_llToolbar in place of the raw toolbar view.
      return new FragmentShoppingCartBinding((LinearLayout) rootView, btDiscountDetails, btHome,
          btManager, clBottom, flMask, layoutDetails, layoutEmpty, llMoneyRoot, binding_llToolbar,
          llTop, recyclerView, smartRefresh, tvAllCount, tvAllPrice, tvDiscount, tvInfo, tvManage,
          tvSelectAll, vLine);
    }
    // Example: if only v_line is absent, all eighteen earlier lookups and the toolbar bind run
    // first, and the message ends with vLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
