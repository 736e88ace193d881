/*
 * Holds the views of the recipient_dropdown layout: a LinearLayout root with a TextView label, an
 * AutoCompleteTextView and an ImageView. Both inflate overloads build the view tree and hand it to
 * bind. bind casts the root and looks up each child by id once, so callers reach the children
 * through the fields afterwards.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of recipient_dropdown: one drop-down field of a payment (its name, the text field that
 * lists its values, and the arrow that opens the list).
 */
public final class RecipientDropdownBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFieldName;

  @NonNull
  public final AutoCompleteTextView autoCompleteRegion;

  @NonNull
  public final ImageView image;

  private RecipientDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView textFieldName,
      @NonNull AutoCompleteTextView autoCompleteRegion, @NonNull ImageView image) {
    this.rootView = rootView;
    this.textFieldName = textFieldName;
    this.autoCompleteRegion = autoCompleteRegion;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static RecipientDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach the view. Passing the parent still lets the root's
    // layout parameters come from it. The view is added to the parent here only when
    // attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.recipient_dropdown, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientDropdownBinding bind(@NonNull View rootView) {
    return new RecipientDropdownBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.textFieldName),
        (AutoCompleteTextView) rootView.findViewById(R.id.autoCompleteRegion),
        (ImageView) rootView.findViewById(R.id.image));
  }
}
