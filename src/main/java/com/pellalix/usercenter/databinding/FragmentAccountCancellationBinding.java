/*
 * Binds fragment_account_cancellation, a LinearLayout root holding a SuperButton and a
 * RecyclerView. inflate creates the tree, and bind resolves both children by id before building
 * the binding, so each field is non-null.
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

public final class FragmentAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SuperButton btAccountCancellation;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentAccountCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btAccountCancellation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btAccountCancellation = btAccountCancellation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_cancellation, parent, false);
    // When attachToParent is true, parent must be non-null. The view was inflated unattached and
    // is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountCancellationBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    // The button is checked before the list, so if both ids are missing the exception names
    // btAccountCancellation.
    missingId: {
      missingId = "btAccountCancellation";
      SuperButton btAccountCancellation = rootView.findViewById(R.id.bt_account_cancellation);
      if (btAccountCancellation == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentAccountCancellationBinding((LinearLayout) rootView, btAccountCancellation,
          recyclerView);
    }
    // Reached only after a break, with missingId naming the first child that findViewById could
    // not resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
