/*
 * Wraps the cell_my_head layout so callers get typed references to its avatar, nickname, platform
 * label, status-bar view and several pairs of a text label with a count badge, without calling
 * findViewById themselves. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by id in a fixed order and hands all of them to the constructor. Every field is
 * final and set once, so a binding always refers to the single view tree it was built from.
 */
package com.pellalix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.pellalix.usercenter.R;

public final class CellMyHeadBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout, so getRoot returns
   * that very object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout containerPlatform;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCompatTextView tvDfh;

  /**
   * Each ShapeTextView ending in Count sits beside the AppCompatTextView with the same prefix,
   * such as tvDfh with tvDfhCount; tvYwc and tvReviewOrder have no count partner here.
   */
  @NonNull
  public final ShapeTextView tvDfhCount;

  @NonNull
  public final AppCompatTextView tvDfk;

  @NonNull
  public final ShapeTextView tvDfkCount;

  @NonNull
  public final AppCompatTextView tvJhz;

  @NonNull
  public final ShapeTextView tvJhzCount;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final AppCompatTextView tvReviewOrder;

  @NonNull
  public final AppCompatTextView tvSh;

  @NonNull
  public final ShapeTextView tvShCount;

  @NonNull
  public final AppCompatTextView tvYfh;

  @NonNull
  public final ShapeTextView tvYfhCount;

  @NonNull
  public final AppCompatTextView tvYwc;

  /**
   * The parameters follow bind's lookup order. The constructor does no checks of its own, so code
   * that calls it directly instead of through bind must pass non-null views from one tree.
   */
  public CellMyHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout containerPlatform, @NonNull CardView cv,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull View statusBar, @NonNull AppCompatTextView tvDfh,
      @NonNull ShapeTextView tvDfhCount, @NonNull AppCompatTextView tvDfk,
      @NonNull ShapeTextView tvDfkCount, @NonNull AppCompatTextView tvJhz,
      @NonNull ShapeTextView tvJhzCount, @NonNull AppCompatTextView tvNickname,
      @NonNull TextView tvPlatform, @NonNull AppCompatTextView tvReviewOrder,
      @NonNull AppCompatTextView tvSh, @NonNull ShapeTextView tvShCount,
      @NonNull AppCompatTextView tvYfh, @NonNull ShapeTextView tvYfhCount,
      @NonNull AppCompatTextView tvYwc) {
    this.rootView = rootView;
    this.containerPlatform = containerPlatform;
    this.ivAvatar = ivAvatar;
    this.statusBar = statusBar;
    this.tvDfh = tvDfh;
    this.tvDfhCount = tvDfhCount;
    this.tvDfk = tvDfk;
    this.tvDfkCount = tvDfkCount;
    this.tvJhz = tvJhz;
    this.tvJhzCount = tvJhzCount;
    this.tvNickname = tvNickname;
    this.tvPlatform = tvPlatform;
    this.tvReviewOrder = tvReviewOrder;
    this.tvSh = tvSh;
    this.tvShCount = tvShCount;
    this.tvYfh = tvYfh;
    this.tvYfhCount = tvYfhCount;
    this.tvYwc = tvYwc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout params, and the view is
    // added by hand below when asked. This gives one path for both cases.
    View root = inflater.inflate(R.layout.cell_my_head, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree at once, so a layout missing any required id fails here, not
    // later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static CellMyHeadBinding bind(@NonNull View rootView) {
    // Holds the name of the view looked up last; reported if that view is missing.
    String missingId;
    // Each break leaves the labeled block with missingId still naming the failed lookup and falls
    // through to the throw. Reaching the return skips the throw. For example, if every view up to
    // tv_dfk resolves but tv_dfk does not, the message ends with tvDfk. Reordering these steps
    // changes which missing view gets reported first.
    missingId: {
      missingId = "containerPlatform";
      ShapeLinearLayout containerPlatform = rootView.findViewById(R.id.container_platform);
      if (containerPlatform == null) {
        break missingId;
      }

      missingId = "cv";
      CardView cv = rootView.findViewById(R.id.cv);
      if (cv == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      AppCompatImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivBg";
      AppCompatImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "statusBar";
      View statusBar = rootView.findViewById(R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      missingId = "tvDfh";
      AppCompatTextView tvDfh = rootView.findViewById(R.id.tv_dfh);
      if (tvDfh == null) {
        break missingId;
      }

      missingId = "tvDfhCount";
      ShapeTextView tvDfhCount = rootView.findViewById(R.id.tv_dfh_count);
      if (tvDfhCount == null) {
        break missingId;
      }

      missingId = "tvDfk";
      AppCompatTextView tvDfk = rootView.findViewById(R.id.tv_dfk);
      if (tvDfk == null) {
        break missingId;
      }

      missingId = "tvDfkCount";
      ShapeTextView tvDfkCount = rootView.findViewById(R.id.tv_dfk_count);
      if (tvDfkCount == null) {
        break missingId;
      }

      missingId = "tvJhz";
      AppCompatTextView tvJhz = rootView.findViewById(R.id.tv_jhz);
      if (tvJhz == null) {
        break missingId;
      }

      missingId = "tvJhzCount";
      ShapeTextView tvJhzCount = rootView.findViewById(R.id.tv_jhz_count);
      if (tvJhzCount == null) {
        break missingId;
      }

      missingId = "tvNickname";
      AppCompatTextView tvNickname = rootView.findViewById(R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvPlatform";
      TextView tvPlatform = rootView.findViewById(R.id.tv_platform);
      if (tvPlatform == null) {
        break missingId;
      }

      missingId = "tvReviewOrder";
      AppCompatTextView tvReviewOrder = rootView.findViewById(R.id.tv_review_order);
      if (tvReviewOrder == null) {
        break missingId;
      }

      missingId = "tvSh";
      AppCompatTextView tvSh = rootView.findViewById(R.id.tv_sh);
      if (tvSh == null) {
        break missingId;
      }

      missingId = "tvShCount";
      ShapeTextView tvShCount = rootView.findViewById(R.id.tv_sh_count);
      if (tvShCount == null) {
        break missingId;
      }

      missingId = "tvYfh";
      AppCompatTextView tvYfh = rootView.findViewById(R.id.tv_yfh);
      if (tvYfh == null) {
        break missingId;
      }

      missingId = "tvYfhCount";
      ShapeTextView tvYfhCount = rootView.findViewById(R.id.tv_yfh_count);
      if (tvYfhCount == null) {
        break missingId;
      }

      missingId = "tvYwc";
      AppCompatTextView tvYwc = rootView.findViewById(R.id.tv_ywc);
      if (tvYwc == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all child
      // lookups have already succeeded.
      return new CellMyHeadBinding((ConstraintLayout) rootView, containerPlatform, cv, ivAvatar,
          ivBg, statusBar, tvDfh, tvDfhCount, tvDfk, tvDfkCount, tvJhz, tvJhzCount, tvNickname,
          tvPlatform, tvReviewOrder, tvSh, tvShCount, tvYfh, tvYfhCount, tvYwc);
    }
    // Reached only through a break. The message uses the binding's field-style name such as
    // tvYfhCount, not the resource id tv_yfh_count.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
