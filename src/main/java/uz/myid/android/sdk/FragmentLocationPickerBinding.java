/*
 * Wraps the location picker layout, whose root must be a FrameLayout, without binding any child
 * views.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the location picker, fragment_location_picker.
 */
public final class FragmentLocationPickerBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLocationPickerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the call returns the new layout rather than parent. The
    // layout is then added to parent by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPickerBinding bind(@NonNull View rootView) {
    // Casts the given view, so a root that is not a FrameLayout throws ClassCastException.
    return new FragmentLocationPickerBinding((FrameLayout) rootView);
  }
}
