/*
 * Holds typed references to the splash layout's root ConstraintLayout, its logo and slogan images
 * and its progress bar. The inflate methods inflate the layout and pass the root to bind, and bind
 * can also wrap an already inflated view; bind finds every child by ID once, so later access needs
 * no lookups.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bratavia.laserappraiser.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ProgressBar splashProgressBar;

  @NonNull
  public final ImageView splashSlogan;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashLogo,
      @NonNull ProgressBar splashProgressBar, @NonNull ImageView splashSlogan) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
    this.splashProgressBar = splashProgressBar;
    this.splashSlogan = splashSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the parent only supplies layout parameters, and the view is added
   * by hand afterwards; parent must be non-null when attachToParent is true, because addView is
   * then called on it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails, the labelled block is left early and this
    // value still names the missing child, so the exception reports which view was absent.
    int id;
    missingId: {
      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashProgressBar;
      ProgressBar splashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashProgressBar == null) {
        break missingId;
      }

      id = R.id.splashSlogan;
      ImageView splashSlogan = ViewBindings.findChildViewById(rootView, id);
      if (splashSlogan == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the bound root itself
      // to be a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashLogo, splashProgressBar,
          splashSlogan);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
