/*
 * Holds the home settings screen's back button and its draggable row container, both found by id
 * under a LinearLayout root. inflate builds the view tree and hands it to bind. bind casts the
 * root and lets the constructor look each child up once. Callers then reach the views through the
 * public fields.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jmedeisis.draglinearlayout.DragLinearLayout;
import uz.anormobile.retail.R;

/**
 * Binding of main_home_settings, the home settings screen (HomeSettingsFragment).
 */
public final class MainHomeSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  /** The section rows, in the home's order. */
  @NonNull
  public final DragLinearLayout dragLinearLayout;

  private MainHomeSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.imageViewBack = rootView.findViewById(R.id.imageViewBack);
    this.dragLinearLayout = rootView.findViewById(R.id.dragLinearLayout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeSettingsBinding bind(@NonNull View view) {
    return new MainHomeSettingsBinding((LinearLayout) view);
  }

  @NonNull
  public static MainHomeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it. The step below
    // does the attaching, and only when attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.main_home_settings, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }
}
