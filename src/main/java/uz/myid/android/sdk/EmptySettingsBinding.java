/*
 * Binds the section_settings layout, whose root is a LinearLayout, and exposes its home-settings
 * button.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of section_settings, the home settings entry after the sections of the home screen (HomeSectionsBinder).
 */
public final class EmptySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rvBtnHomeSettings;

  private EmptySettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup is not checked, so a layout without this id leaves the field null despite its
    // @NonNull mark.
    this.rvBtnHomeSettings = rootView.findViewById(R.id.rvBtnHomeSettings);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards. This way the result is
    // always the inflated LinearLayout, even when a parent is given, and the parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.section_settings, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The cast needs the layout's root to be a LinearLayout; any other root type throws a
    // ClassCastException.
    return new EmptySettingsBinding((LinearLayout) root);
  }
}
