/*
 * Binds a dialog layout with a ShapeLinearLayout root that holds a RecyclerView, a cancel control,
 * title and edit text views, and a card with a logo image and two editable text fields. There is
 * no inflate method, so the caller supplies an already inflated root to bind. bind checks nine
 * child IDs in a fixed order and only then constructs the binding. The binding keeps the root and
 * eight of those views as public final fields.
 */
package com.pellalix.popup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.pellalix.popup.R;

public final class DialogBottomGridBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView btCancel;

  @NonNull
  public final AppCompatEditText etShareContent;

  @NonNull
  public final AppCompatEditText etShareTitle;

  @NonNull
  public final AppCompatImageView ivShareLogo;

  @NonNull
  public final ShapeConstraintLayout llShareH5;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * vLine is required by bind and passed in here but is not stored, so callers cannot reach it
   * through this binding.
   */
  public DialogBottomGridBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView btCancel, @NonNull AppCompatEditText etShareContent,
      @NonNull AppCompatEditText etShareTitle, @NonNull AppCompatImageView ivShareLogo,
      @NonNull ShapeConstraintLayout llShareH5, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.etShareContent = etShareContent;
    this.etShareTitle = etShareTitle;
    this.ivShareLogo = ivShareLogo;
    this.llShareH5 = llShareH5;
    this.recyclerView = recyclerView;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomGridBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "btCancel";
      // findViewById looks through the whole tree under rootView. The typed local forces a cast,
      // so a matching ID on a view of another class throws ClassCastException rather than reaching
      // the missing-ID path.
      ShapeTextView btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        break missingId;
      }

      missingId = "etShareContent";
      // The two editable fields are bound by reference only. Their text is read or written by
      // whoever holds the binding, never here.
      AppCompatEditText etShareContent = rootView.findViewById(R.id.et_share_content);
      if (etShareContent == null) {
        break missingId;
      }

      missingId = "etShareTitle";
      AppCompatEditText etShareTitle = rootView.findViewById(R.id.et_share_title);
      if (etShareTitle == null) {
        break missingId;
      }

      missingId = "ivShareLogo";
      AppCompatImageView ivShareLogo = rootView.findViewById(R.id.iv_share_logo);
      if (ivShareLogo == null) {
        break missingId;
      }

      missingId = "llShareH5";
      ShapeConstraintLayout llShareH5 = rootView.findViewById(R.id.ll_share_h5);
      if (llShareH5 == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // The list's adapter and layout manager are not set by this binding; the caller configures
      // them after bind returns.
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvEdit";
      AppCompatTextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The root passed in must be a ShapeLinearLayout, or this cast throws ClassCastException.
      return new DialogBottomGridBinding((ShapeLinearLayout) rootView, btCancel, etShareContent,
          etShareTitle, ivShareLogo, llShareH5, recyclerView, tvEdit, tvTitle, vLine);
    }
    // Example: with every view present except v_line, eight lookups succeed and the exception
    // reads "Missing required view with ID: vLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
