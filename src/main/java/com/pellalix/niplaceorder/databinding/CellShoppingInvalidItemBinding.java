/*
 * Wraps an inflated LinearLayout-rooted cell and keeps typed references to its image view and four
 * text views. inflate loads the layout and hands the resulting view to bind. bind finds each child
 * by resource ID and builds the binding only when all five are present; otherwise it throws. A
 * caller that already holds the view, such as a recycled cell, can call bind directly.
 */
package com.pellalix.niplaceorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pellalix.niplaceorder.R;

public final class CellShoppingInvalidItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView itemNameText;

  @NonNull
  public final AppCompatTextView itemPriceText;

  @NonNull
  public final AppCompatTextView itemSkuText;

  /**
   * Only stores the views it is given; it does no lookups or checks, so the fields hold whatever
   * views are passed.
   */
  public CellShoppingInvalidItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemImage, @NonNull AppCompatTextView countText,
      @NonNull AppCompatTextView itemNameText, @NonNull AppCompatTextView itemPriceText,
      @NonNull AppCompatTextView itemSkuText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.countText = countText;
    this.itemNameText = itemNameText;
    this.itemPriceText = itemPriceText;
    this.itemSkuText = itemSkuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShoppingInvalidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. Adding
    // the view separately keeps the returned root as the cell itself rather than the parent.
    View root = inflater.inflate(R.layout.cell_shopping_invalid_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShoppingInvalidItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is named in the exception.
    String missingId;
    missingId: {
      missingId = "ivItemImage";
      // findViewById searches rootView and all its descendants. The typed assignment throws
      // ClassCastException if the ID belongs to a view of another class.
      AppCompatImageView itemImage = rootView.findViewById(R.id.iv_item_image);
      if (itemImage == null) {
        break missingId;
      }

      missingId = "tvCount";
      AppCompatTextView countText = rootView.findViewById(R.id.tv_count);
      if (countText == null) {
        break missingId;
      }

      missingId = "tvItemName";
      AppCompatTextView itemNameText = rootView.findViewById(R.id.tv_item_name);
      if (itemNameText == null) {
        break missingId;
      }

      missingId = "tvItemPrice";
      AppCompatTextView itemPriceText = rootView.findViewById(R.id.tv_item_price);
      if (itemPriceText == null) {
        break missingId;
      }

      missingId = "tvItemSku";
      AppCompatTextView itemSkuText = rootView.findViewById(R.id.tv_item_sku);
      if (itemSkuText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CellShoppingInvalidItemBinding((LinearLayout) rootView, itemImage, countText,
          itemNameText, itemPriceText, itemSkuText);
    }
    // For example, a layout lacking tv_item_price passes the first three lookups and ends with a
    // message naming tvItemPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
