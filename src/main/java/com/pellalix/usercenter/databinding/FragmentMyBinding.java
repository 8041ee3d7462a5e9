/*
 * Binds fragment_my, a layout whose root is a FrameLayout. No child views are looked up, so the
 * binding holds just the root, and bind only checks it for null and casts it.
 */
package com.pellalix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellalix.usercenter.R;

public final class FragmentMyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FragmentMyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent gives only layout params. The manual addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        // A null view gets a NullPointerException whose message is rootView. A non-null view that
        // is not a FrameLayout instead throws ClassCastException at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            return new FragmentMyBinding((FrameLayout) view);
        }
    }
}
