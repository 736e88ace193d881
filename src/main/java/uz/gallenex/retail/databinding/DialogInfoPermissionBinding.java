/*
 * Builds the permission explainer's binding either by inflating the layout or by wrapping a root
 * that is already inflated. Both inflate overloads end in bind, which casts the root and finds the
 * confirm button.
 */
package uz.gallenex.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import uz.myid.android.sdk.ViewBinding2;

import uz.anormobile.retail.R;

/**
 * Binding of the dialog that explains the phone state permission before it is asked, dialog_info_permission.
 */
public final class DialogInfoPermissionBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rvBtnConfirm;

  private DialogInfoPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button rvBtnConfirm) {
    this.rootView = rootView;
    this.rvBtnConfirm = rvBtnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with false, so its layout params shape the root while attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.dialog_info_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoPermissionBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogInfoPermissionBinding((LinearLayout) rootView, rootView.findViewById(R.id.rvBtnConfirm));
  }
}
