/*
 * Binds fragment_setting: a LinearLayout root with a SuperButton, a toolbar and a RecyclerView.
 * bind looks up the button, then the toolbar view, which it wraps with CommonToolbarBinding.bind,
 * then the list. Any missing view ends the process with an exception naming it. The constructor
 * stores the results in final fields.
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

import com.allen.library.SuperButton;
import com.pellalix.usercenter.R;
import com.evdalin.common.databinding.CommonToolbarBinding;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SuperButton btLogout;

  /**
   * Holds the nested toolbar binding built in bind from the view with id ll_toolbar, not the raw
   * view.
   */
  @NonNull
  public final CommonToolbarBinding ALLTOP;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btLogout,
      @NonNull CommonToolbarBinding ALLTOP, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.ALLTOP = ALLTOP;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null when attachToParent is true; the view is added here because
    // inflation ran unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    missingId: {
      // The lookup order decides the report. If both bt_logout and ll_toolbar are missing, the
      // message names btLogout.
      missingId = "btLogout";
      SuperButton btLogout = rootView.findViewById(R.id.bt_logout);
      if (btLogout == null) {
        break missingId;
      }

      missingId = "llToolbar";
      View ALLTOP = rootView.findViewById(R.id.ll_toolbar);
      if (ALLTOP == null) {
        break missingId;
      }
      // The nested bind receives the toolbar view only after its null check has passed.
      CommonToolbarBinding binding_allTop = CommonToolbarBinding.bind(ALLTOP);

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor arguments are in a different order from the lookups (button, toolbar,
      // list, as the constructor declares). The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, btLogout, binding_allTop,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
