/*
 * Gives typed handles for the capture layout's two check boxes, the SurfaceView preview and the
 * custom viewfinder: inflate builds the tree unattached and hands it to bind, which resolves every
 * child by ID or throws with the first missing one's resource name.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.bratavia.laserappraiser.R;
import net.bratavia.laserappraiser.scanner.camera.ViewfinderView;

/**
 * Binding for the activity_capture layout: its root FrameLayout and the views ocrToggle, previewView, roiToggle, viewfinderView.
 */
public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox ocrToggle;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final CheckBox roiToggle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull CheckBox ocrToggle, @NonNull SurfaceView previewView, @NonNull CheckBox roiToggle, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ocrToggle = ocrToggle;
    this.previewView = previewView;
    this.roiToggle = roiToggle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if any, just provides layout params.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ocrToggle, previewView, roiToggle, viewfinderView; id holds the one
    // being searched, which is what a break reports.
    missingId: {
      id = R.id.ocrToggle;
      CheckBox ocrToggle = ViewBindings.findChildViewById(rootView, id);
      if (ocrToggle == null) {
        break missingId;
      }

      id = R.id.previewView;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.roiToggle;
      CheckBox roiToggle = ViewBindings.findChildViewById(rootView, id);
      if (roiToggle == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      // findChildViewById is generic, so a view with this ID that is not a ViewfinderView fails
      // with ClassCastException here, not with the missing-view error.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout or this cast throws.
      return new ActivityCaptureBinding((FrameLayout) rootView, ocrToggle, previewView, roiToggle, viewfinderView);
    }
    // Reached only by a break, never after a successful return; turns the int ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
