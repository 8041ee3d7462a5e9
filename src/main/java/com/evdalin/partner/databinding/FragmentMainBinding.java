/*
 * Binding for the main page's root LinearLayout and its bottom navigation. inflate uses the parent
 * only for layout parameters and attaches on request; bind checks that the navigation view exists
 * and throws with its name otherwise.
 */
package com.evdalin.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdalin.common.view.BottomNavigation;
import com.evdalin.partner.R;

/**
 * Binding for fragment_main: the tab content container and the bottom navigation under a
 * LinearLayout root.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigation bottomAppNav;

  public FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigation bottomAppNav) {
    this.rootView = rootView;
    this.bottomAppNav = bottomAppNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here, so attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomAppNav";
      // Only bottom_app_nav is required; no other child is looked up.
      BottomNavigation bottomAppNav = rootView.findViewById(R.id.bottom_app_nav);
      if (bottomAppNav == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other type throws ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, bottomAppNav);
    }
    // Reached only through the break, when bottom_app_nav is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
