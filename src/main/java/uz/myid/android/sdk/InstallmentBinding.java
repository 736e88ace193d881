/*
 * Binds the installment merge layout to its one required view, the title text view; because a
 * merge layout has no root of its own, the given parent becomes the binding's root.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.textview.AnorTextView;

/**
 * Binding of the installment widget's layout, installment (a merge layout).
 */
public final class InstallmentBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnorTextView title;

  private InstallmentBinding(@NonNull View rootView, @NonNull AnorTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a non-null parent, and this two-argument call
    // attaches it there.
    inflater.inflate(R.layout.installment, parent);
    // The title now sits directly inside the parent, so the lookup runs on the parent itself.
    return bind(parent);
  }

  @NonNull
  public static InstallmentBinding bind(@NonNull View rootView) {
    AnorTextView title = rootView.findViewById(R.id.title);
    // A layout without the title fails at once, with the missing view's resource name in the
    // message.
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    return new InstallmentBinding(rootView, title);
  }
}
