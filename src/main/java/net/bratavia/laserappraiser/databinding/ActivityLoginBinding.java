/*
 * Binds the login layout: eight required views under a ScrollView root, namely three buttons, two
 * text inputs, a progress bar and two text views. inflate builds the tree unattached and passes
 * the root to bind, which resolves each view by ID in a fixed order and returns a binding only
 * when all eight exist; the first gap ends the search with an exception naming that ID.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bratavia.laserappraiser.R;

/**
 * Binding for the activity_login layout: its root ScrollView and the views activateFreeTrial, btnBiometric, btnSignUpNow, inputPassword, inputUsername, progressBar, txtError, txtNotExistingCustomer.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button activateFreeTrial;

  @NonNull
  public final Button btnBiometric;

  @NonNull
  public final Button btnSignUpNow;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputUsername;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtNotExistingCustomer;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button activateFreeTrial, @NonNull Button btnBiometric, @NonNull Button btnSignUpNow, @NonNull EditText inputPassword, @NonNull EditText inputUsername, @NonNull ProgressBar progressBar, @NonNull TextView txtError, @NonNull TextView txtNotExistingCustomer) {
    this.rootView = rootView;
    this.activateFreeTrial = activateFreeTrial;
    this.btnBiometric = btnBiometric;
    this.btnSignUpNow = btnSignUpNow;
    this.inputPassword = inputPassword;
    this.inputUsername = inputUsername;
    this.progressBar = progressBar;
    this.txtError = txtError;
    this.txtNotExistingCustomer = txtNotExistingCustomer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a given parent only decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for eight nested null checks: every lookup first writes its ID
    // into id, and any break jumps past the constructor call with id still holding the view that
    // failed.
    missingId: {
      // Lookups follow the field order, so if activateFreeTrial and txtError are both missing,
      // only activateFreeTrial is reported.
      id = R.id.activateFreeTrial;
      Button activateFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (activateFreeTrial == null) {
        break missingId;
      }

      id = R.id.btnBiometric;
      Button btnBiometric = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnSignUpNow;
      Button btnSignUpNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpNow == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      // A view with this ID but of a type other than EditText throws ClassCastException when
      // assigned, rather than counting as missing.
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputUsername;
      EditText inputUsername = ViewBindings.findChildViewById(rootView, id);
      if (inputUsername == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtNotExistingCustomer;
      TextView txtNotExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (txtNotExistingCustomer == null) {
        break missingId;
      }

      // The root is cast to ScrollView; any other root type throws ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, activateFreeTrial, btnBiometric, btnSignUpNow, inputPassword, inputUsername, progressBar, txtError, txtNotExistingCustomer);
    }
    // Reached only by break; the resource name, for example package:id/txtError, makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
