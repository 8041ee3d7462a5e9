/*
 * Exposes a LinearLayout as the ViewBinding root. rootView is public and not final, so whatever
 * assigns it decides what getRoot returns.
 */
package com.pellalix.usercenter.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
