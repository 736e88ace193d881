/*
 * View binding for one document row. bind casts the row view to a ConstraintLayout, and the
 * constructor looks up the text and check box by id once and exposes them as fields. The root is
 * returned by getRoot and is also exposed as itemDocument.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.anormobile.retail.R;

/** Binding of one product document on the credit info screen, item_documents. */
public final class DocumentItemBinding implements ViewBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout itemDocument;
  @NonNull public final TextView textView;
  @NonNull public final CheckBox checkBox;

  private DocumentItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    itemDocument = rootView;
    textView = rootView.findViewById(R.id.textView);
    checkBox = rootView.findViewById(R.id.checkBox);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View view) {
    // The cast throws ClassCastException when the view passed in is not a ConstraintLayout.
    return new DocumentItemBinding((ConstraintLayout) view);
  }
}
