/*
 * Holds a view binding whose FrameLayout root is a public, non-final field that callers assign
 * directly; getRoot simply returns that field.
 */
package com.pellalix.nicommon.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonCommissionViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
