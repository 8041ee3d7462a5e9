/*
 * View binding that finds the back button and title under a given root and keeps them with the
 * root in final fields. bind performs the lookups and fails fast with the name of the first view
 * it cannot find.
 */
package com.evdalin.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evdalin.common.R;

/**
 * Binding for common_toolbar, bound from the view of its include (ll_toolbar): a back button and
 * a title under a LinearLayout root.
 */
public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes views that are already found and does no checks of its own.
   */
  public CommonToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; a break out of the labelled block leaves it set
    // to the first one that was not found.
    String missingId;
    missingId: {
      missingId = "ivBack";
      // findViewById searches the root and all its descendants.
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type throws ClassCastException.
      return new CommonToolbarBinding((LinearLayout) rootView, ivBack, tvTitle);
    }
    // Reached only through a break, e.g. no iv_back gives "Missing required view with ID: ivBack".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
