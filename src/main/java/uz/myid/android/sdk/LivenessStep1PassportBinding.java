/*
 * Looks up the passport step's views once, when the binding is made, and exposes them as fields
 * for the screen to read and wire. inflate builds the layout and hands its root to bind, which
 * only wraps an existing view, so both paths make the same lookups.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anormobile.retail.R;

/**
 * Binding of the identity check's passport step (layout liveness_step1_passport): the passport
 * number, issue date and personal code inputs, the error text, the back and continue buttons and
 * the passport and ID card scan buttons.
 */
public final class LivenessStep1PassportBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final EditText numberInput;
  @NonNull public final EditText dateInput;
  @NonNull public final EditText codeInput;
  @NonNull public final TextView errorText;
  @NonNull public final Button continueButton;
  @NonNull public final Button scanPassportButton;
  @NonNull public final Button scanIdCardButton;

  /**
   * Each field comes from findViewById on the root, so every id below must exist in the bound
   * layout.
   */
  private LivenessStep1PassportBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.backButton);
    numberInput = rootView.findViewById(R.id.numberInput);
    dateInput = rootView.findViewById(R.id.dateInput);
    codeInput = rootView.findViewById(R.id.codeInput);
    errorText = rootView.findViewById(R.id.errorText);
    continueButton = rootView.findViewById(R.id.continueButton);
    scanPassportButton = rootView.findViewById(R.id.scanPassportButton);
    scanIdCardButton = rootView.findViewById(R.id.scanIdCardButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivenessStep1PassportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it keeps the parent's layout params, and is added
    // only when attachToParent is true and a parent is given.
    View root = inflater.inflate(R.layout.liveness_step1_passport, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LivenessStep1PassportBinding bind(@NonNull View rootView) {
    // The cast requires the view to be the layout's LinearLayout root; any other view type throws
    // ClassCastException.
    return new LivenessStep1PassportBinding((LinearLayout) rootView);
  }
}
