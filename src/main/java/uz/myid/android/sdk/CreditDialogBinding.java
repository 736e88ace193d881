/*
 * Wraps the inflated credit_dialog layout for the question dialog. inflate builds the view tree
 * without attaching it, adds it to the parent only when asked, and hands the root to the
 * constructor. The constructor then finds the image, the message text and the cancel and confirm
 * buttons with their labels, so callers reach them through fields.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/** Binding of the credit info screen's question dialog, credit_dialog. */
public final class CreditDialogBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView imageView;
  @NonNull public final TextView textView;
  @NonNull public final FrameLayout rvBtnCancel;
  @NonNull public final TextView textCancel;
  @NonNull public final FrameLayout rvBtnConfirm;
  @NonNull public final TextView textContinue;

  /**
   * Each child is found by id once, here, so later code reads fields instead of searching the tree
   * again; the root has to be the layout's LinearLayout.
   */
  private CreditDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    imageView = rootView.findViewById(R.id.imageView);
    textView = rootView.findViewById(R.id.textView);
    rvBtnCancel = rootView.findViewById(R.id.rvBtnCancel);
    textCancel = rootView.findViewById(R.id.textCancel);
    rvBtnConfirm = rootView.findViewById(R.id.rvBtnConfirm);
    textContinue = rootView.findViewById(R.id.textContinue);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which the cast below needs,
    // while a given parent still supplies layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.credit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CreditDialogBinding((LinearLayout) root);
  }
}
