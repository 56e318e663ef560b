/*
 * Wraps the keyboard layout's root and its single text input: inflate creates the tree and bind
 * finds textInput by ID, returning the binding or throwing when it is absent.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bratavia.laserappraiser.R;

/**
 * Binding for the activity_keyboard layout: its root LinearLayout and the views textInput.
 */
public final class ActivityKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textInput;

  private ActivityKeyboardBinding(@NonNull LinearLayout rootView, @NonNull EditText textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent still sets the root's layout params, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_keyboard, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the search so the error after the block can name it.
      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Casting a non-LinearLayout root throws ClassCastException.
      return new ActivityKeyboardBinding((LinearLayout) rootView, textInput);
    }
    // getResourceName turns the numeric ID into a name like package:id/textInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
