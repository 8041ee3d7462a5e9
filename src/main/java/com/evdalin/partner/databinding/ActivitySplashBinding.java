/*
 * Binding for the splash screen's root FrameLayout and label. inflate builds the layout without a
 * parent and hands the root to bind, which looks the label up and throws with its name when it is
 * absent.
 */
package com.evdalin.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.evdalin.partner.R;

/**
 * Binding for activity_splash: the app label centred in a FrameLayout root.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvAppLabel;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvAppLabel) {
    this.rootView = rootView;
    this.tvAppLabel = tvAppLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes from XML are not applied until it is
    // added to a container.
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name reported in the exception if the lookup below fails.
      missingId = "tvAppLabel";
      AppCompatTextView tvAppLabel = rootView.findViewById(R.id.tv_app_label);
      if (tvAppLabel == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; any other type throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, tvAppLabel);
    }
    // Reached only through the break, when tv_app_label is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
