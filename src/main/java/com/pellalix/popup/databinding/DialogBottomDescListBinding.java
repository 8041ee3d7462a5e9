/*
 * Binds a dialog layout that has a ShapeLinearLayout root, a ShapeButton, a RecyclerView and a
 * title text view. Only bind is offered, so the caller inflates the layout and passes its root in.
 * bind resolves the three children and throws if any is absent.
 */
package com.pellalix.popup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;
import com.pellalix.popup.R;

public final class DialogBottomDescListBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton bt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Keeps the views exactly as bind found them; nothing is looked up or checked here.
   */
  public DialogBottomDescListBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton bt,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bt = bt;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDescListBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "bt";
      // The search covers rootView and its descendants. A view with this ID but another class
      // makes the assignment throw ClassCastException.
      ShapeButton bt = rootView.findViewById(R.id.bt);
      if (bt == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing anything other than the ShapeLinearLayout root, such as one of its children, makes
      // this cast throw.
      return new DialogBottomDescListBinding((ShapeLinearLayout) rootView, bt, recyclerView,
          tvTitle);
    }
    // If bt and recycler_view exist but tv_title does not, the message names tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
