/*
 * Gives typed access to the main layout's ScrollView root and its two buttons: inflate builds the
 * views without attaching and calls bind, which finds buttonMenu then buttonSignup by ID and
 * throws naming whichever is missing first.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bratavia.laserappraiser.R;

/**
 * Binding for the activity_main layout: its root ScrollView and the views buttonMenu, buttonSignup.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonMenu;

  @NonNull
  public final Button buttonSignup;

  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button buttonMenu, @NonNull Button buttonSignup) {
    this.rootView = rootView;
    this.buttonMenu = buttonMenu;
    this.buttonSignup = buttonSignup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent, if passed, only sets layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break tells the error below which view failed; if
    // both buttons are absent, buttonMenu is named.
    missingId: {
      id = R.id.buttonMenu;
      Button buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.buttonSignup;
      Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new ActivityMainBinding((ScrollView) rootView, buttonMenu, buttonSignup);
    }
    // getResourceName converts the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
