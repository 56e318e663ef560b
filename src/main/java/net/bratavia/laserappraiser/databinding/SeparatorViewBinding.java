/*
 * Binds the separator layout, which has no child views to resolve, so the binding keeps only its
 * root View. inflate creates the view and may add it to a parent, while bind wraps any given view.
 */
package net.bratavia.laserappraiser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.bratavia.laserappraiser.R;

public final class SeparatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides layout parameters; when attachToParent is
    // true, parent must be non-null because the view is then added to it directly.
    View root = inflater.inflate(R.layout.separator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorViewBinding(rootView);
  }
}
