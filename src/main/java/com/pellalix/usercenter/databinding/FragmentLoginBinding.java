/*
 * Binds fragment_login, a LinearLayout root whose one required child is the view with id
 * ll_toolbar. bind finds that view, wraps it with CommonToolbarBinding.bind and then builds this
 * binding, which keeps only the root as a field.
 */
package com.pellalix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellalix.usercenter.R;
import com.evdalin.common.databinding.CommonToolbarBinding;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull CommonToolbarBinding ALLTOP) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null when attachToParent is true; the view is inflated unattached and
    // added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "llToolbar";
      // The label stays ALLTOP as it stands. A missing ll_toolbar is reported under the name
      // llToolbar.
      View ALLTOP = rootView.findViewById(R.id.ll_toolbar);
      if (ALLTOP == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view.
      CommonToolbarBinding binding_allTop = CommonToolbarBinding.bind(ALLTOP);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, binding_allTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
