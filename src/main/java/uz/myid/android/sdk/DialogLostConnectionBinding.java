/*
 * Inflates dialog_lost_connection and wraps its LinearLayout root and continue button; both
 * inflate overloads end in bind, which does the lookups and the cast.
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
 * Binding of the dialog shown while the connection is lost, dialog_lost_connection.
 */
public final class DialogLostConnectionBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button rvBtnContinue;

  private DialogLostConnectionBinding(@NonNull LinearLayout rootView, @NonNull Button rvBtnContinue) {
    this.rootView = rootView;
    this.rvBtnContinue = rvBtnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLostConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLostConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, still taking parent's layout params when a parent is
    // given, and is only added afterwards; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lost_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLostConnectionBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; the button's type
    // comes from the constructor parameter.
    return new DialogLostConnectionBinding((LinearLayout) rootView, rootView.findViewById(R.id.rvBtnContinue));
  }
}
