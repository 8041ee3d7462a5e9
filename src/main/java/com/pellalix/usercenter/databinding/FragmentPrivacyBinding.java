/*
 * Binds fragment_privacy: a LinearLayout root holding a toolbar, a RecyclerView and an
 * AppCompatTextView. bind resolves the toolbar view first and wraps it in a nested
 * CommonToolbarBinding, then finds the list and the text view. All three go to the constructor,
 * which stores them in final fields next to the root.
 */
package com.pellalix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellalix.usercenter.R;
import com.evdalin.common.databinding.CommonToolbarBinding;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, not a View. It is built by CommonToolbarBinding.bind from the view with id
   * ll_toolbar.
   */
  @NonNull
  public final CommonToolbarBinding ALLTOP;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  public FragmentPrivacyBinding(@NonNull LinearLayout rootView, @NonNull CommonToolbarBinding ALLTOP,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.ALLTOP = ALLTOP;
    this.recyclerView = recyclerView;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    // When attachToParent is true, parent must be non-null. Inflation itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "llToolbar";
      // The toolbar is checked first, so a layout missing ll_toolbar is reported as llToolbar even
      // if other views are also missing.
      View ALLTOP = rootView.findViewById(R.id.ll_toolbar);
      if (ALLTOP == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. A later missing view still
      // ends in the throw below, and this nested binding is then never returned.
      CommonToolbarBinding binding_allTop = CommonToolbarBinding.bind(ALLTOP);

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvPrivacy";
      AppCompatTextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
      if (tvPrivacy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentPrivacyBinding((LinearLayout) rootView, binding_allTop, recyclerView,
          tvPrivacy);
    }
    // missingId holds the field-style name of the first failed lookup, such as tvPrivacy for id
    // tv_privacy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
