/*
 * Gives the browser layout's PDF viewer, progress bar and web view as typed fields: inflate builds
 * the tree and calls bind, which finds each child by ID in a fixed order and either wraps all
 * three with the root or throws.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import net.bratavia.laserappraiser.R;

/**
 * Binding for the activity_browser layout: its root FrameLayout and the views pdfView, progressBar, webView.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityBrowserBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only shapes the root's layout params before the
    // optional explicit addView.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before looking, so breaking out leaves id at the first missing
    // view; with pdfView and webView both absent, only pdfView is reported.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new ActivityBrowserBinding((FrameLayout) rootView, pdfView, progressBar, webView);
    }
    // getResourceName gives the full name, such as package:id/webView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
