/*
 * Holds a view binding with a public, non-final ConstraintLayout root that is assigned from
 * outside and returned unchanged by getRoot.
 */
package com.pellalix.nishare.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentShareInviteBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
