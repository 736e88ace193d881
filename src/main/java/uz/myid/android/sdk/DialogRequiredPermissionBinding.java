/*
 * Inflates dialog_required_permission and wraps its LinearLayout root and confirm button; the
 * one-argument inflate passes no parent, and every path reaches bind.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the dialog shown when the phone state permission is refused, dialog_required_permission.
 */
public final class DialogRequiredPermissionBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rvBtnConfirm;

  private DialogRequiredPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button rvBtnConfirm) {
    this.rootView = rootView;
    this.rvBtnConfirm = rvBtnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequiredPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequiredPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind receives the
    // layout root itself; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_required_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequiredPermissionBinding bind(@NonNull View rootView) {
    // bind works on any view already inflated from this layout; a root that is not a LinearLayout
    // fails the cast with ClassCastException.
    return new DialogRequiredPermissionBinding((LinearLayout) rootView, rootView.findViewById(R.id.rvBtnConfirm));
  }
}
