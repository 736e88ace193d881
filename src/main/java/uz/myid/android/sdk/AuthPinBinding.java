package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import uz.anormobile.retail.R;

/**
 * Binding of the PIN screen (layout auth_pin): four PIN dots, the fingerprint icons and the
 * keypad. While keypadEnabled is false the dots show the error colour.
 */
public abstract class AuthPinBinding extends ViewDataBinding {
  @NonNull public final View hiddenView;
  @NonNull public final ImageView imageViewPhone1;
  @NonNull public final ImageView imageViewPhone2;
  @NonNull public final ImageView imageViewPhone3;
  @NonNull public final ImageView imageViewPhone4;
  @NonNull public final KeyboardPinBindingImpl layoutKeypad;
  @NonNull public final TextView textPin1;
  @NonNull public final TextView textPin2;
  @NonNull public final TextView textPin3;
  @NonNull public final TextView textPin4;
  @NonNull public final TextView textTitle;
  @NonNull public final TextView textTriesLeft;
  @NonNull public final TextView textUseTouch;

  @Nullable protected ObservableBoolean mKeypadEnabled;

  protected AuthPinBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    hiddenView = root.findViewById(R.id.hiddenView);
    imageViewPhone1 = root.findViewById(R.id.imageViewPhone1);
    imageViewPhone2 = root.findViewById(R.id.imageViewPhone2);
    imageViewPhone3 = root.findViewById(R.id.imageViewPhone3);
    imageViewPhone4 = root.findViewById(R.id.imageViewPhone4);
    layoutKeypad = new KeyboardPinBindingImpl(bindingComponent, root.findViewById(R.id.layoutKeypad));
    textPin1 = root.findViewById(R.id.textPin1);
    textPin2 = root.findViewById(R.id.textPin2);
    textPin3 = root.findViewById(R.id.textPin3);
    textPin4 = root.findViewById(R.id.textPin4);
    textTitle = root.findViewById(R.id.textTitle);
    textTriesLeft = root.findViewById(R.id.textTriesLeft);
    textUseTouch = root.findViewById(R.id.textUseTouch);
  }

  public abstract void setKeypadEnabled(@Nullable ObservableBoolean keypadEnabled);

  /** keypadEnabled under the name the HumoPay PIN dialog (PinDialogFragment) sets it by. */
  public void setPinValid(@Nullable ObservableBoolean pinValid) {
    setKeypadEnabled(pinValid);
  }

  /** The keypad under the name the HumoPay PIN dialog uses. */
  @NonNull
  public KeyboardPinBindingImpl getKeypad() {
    return layoutKeypad;
  }

  /** keypadEnabled under the name the sign-in PIN screens (PinFragment) set it by. */
  public void setInputEnabled(@Nullable ObservableBoolean inputEnabled) {
    setKeypadEnabled(inputEnabled);
  }

  /** The keypad under the name the sign-in PIN screens use. */
  @NonNull
  public KeyboardPinBindingImpl getKeyboard() {
    return layoutKeypad;
  }

  @Nullable
  public ObservableBoolean getKeypadEnabled() {
    return mKeypadEnabled;
  }

  @NonNull
  public static AuthPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.auth_pin, root, false);
    if (attachToRoot && root != null) root.addView(view);
    return bind(view);
  }

  @NonNull
  public static AuthPinBinding bind(@NonNull View view) {
    return new AuthPinBindingImpl(null, view);
  }
}
