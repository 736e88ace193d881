/*
 * Looks up the add-card screen's views once from its root and keeps the register button in step
 * with two observable flags. Setting either flag moves a shared callback from the old flag to the
 * new one and recomputes the button at once. Later changes to either flag rerun the same
 * computation. Instances are built through inflate or bind, which wrap the root in the private
 * constructor.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of sub_add_card, the add-card screen. Its two variables work as data binding would:
 * the register button is enabled while the form is valid and nothing is being processed.
 */
public final class SubAddCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar tbMain;
  @NonNull
  public final EditText etCardNumber;
  @NonNull
  public final EditText editTextCardExpiry;
  /** The field that takes the focus once the card number is complete. */
  @NonNull
  public final EditText nextInput;
  @NonNull
  public final EditText etOwner;
  @NonNull
  public final Button btnContinue;
  @NonNull
  public final TextView tvAdd;
  @NonNull
  public final ProgressBar progress;
  @NonNull
  public final Button rvBtnRegister;
  @Nullable
  private ObservableBoolean isValid;
  @Nullable
  private ObservableBoolean isProcessing;

  /**
   * One callback object serves both flags; each flag keeps its own callback list, so unhooking it
   * from a replaced flag leaves the other flag's registration in place.
   */
  private final Observable.OnPropertyChangedCallback refresh = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      refreshRegister();
    }
  };

  private SubAddCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tbMain = rootView.findViewById(R.id.tbMain);
    this.etCardNumber = rootView.findViewById(R.id.etCardNumber);
    this.editTextCardExpiry = rootView.findViewById(R.id.editTextCardExpiry);
    // Not a separate view: it is the expiry field itself, so both fields name the same object.
    this.nextInput = editTextCardExpiry;
    this.etOwner = rootView.findViewById(R.id.etOwner);
    this.btnContinue = rootView.findViewById(R.id.btnContinue);
    this.tvAdd = rootView.findViewById(R.id.tvAdd);
    this.progress = rootView.findViewById(R.id.progress);
    this.rvBtnRegister = rootView.findViewById(R.id.rvBtnRegister);
  }

  public void setIsValid(@Nullable ObservableBoolean isValid) {
    // Unhooking the old flag first stops a replaced flag from still toggling the button. Passing
    // null only unhooks, and a missing flag then counts as false.
    if (this.isValid != null) this.isValid.removeOnPropertyChangedCallback(refresh);
    this.isValid = isValid;
    if (isValid != null) isValid.addOnPropertyChangedCallback(refresh);
    refreshRegister();
  }

  public void setIsProcessing(@Nullable ObservableBoolean isProcessing) {
    if (this.isProcessing != null) this.isProcessing.removeOnPropertyChangedCallback(refresh);
    this.isProcessing = isProcessing;
    if (isProcessing != null) isProcessing.addOnPropertyChangedCallback(refresh);
    refreshRegister();
  }

  private void refreshRegister() {
    // A missing flag counts as false. With isValid true and no processing flag, the button is
    // enabled. With isProcessing true, the button is disabled whatever isValid holds.
    boolean valid = isValid != null && isValid.get();
    boolean processing = isProcessing != null && isProcessing.get();
    rvBtnRegister.setEnabled(valid && !processing);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; the root is then
    // added by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.sub_add_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SubAddCardBinding bind(@NonNull View rootView) {
    return new SubAddCardBinding((LinearLayout) rootView);
  }
}
