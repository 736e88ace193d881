/*
 * Wraps payment_sub's views and keeps the progress bar's visibility tied to an observable loading
 * flag. setIsLoading moves a single callback from the old flag to the new one and redraws at once;
 * after that each change of the flag runs the callback, which redraws again through showLoading.
 * The other two flags are only stored and returned.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of payment_sub, a recipient's payment fields. Its variables are the screen's flags:
 * isLoading shows the progress while a cheque is created; isHidden and dictatorMode are held for
 * the screen (no view of this layout is bound to them).
 */
public final class PaymentSubBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout clSearchRecipient;

  @NonNull
  public final ImageView imageOOMLogo;

  @NonNull
  public final TextView textOOMName;

  @NonNull
  public final LinearLayout linearDropDown;

  @NonNull
  public final LinearLayout containerDropdown;

  @Nullable
  private ObservableBoolean isHidden;

  @Nullable
  private ObservableBoolean isLoading;

  @Nullable
  private ObservableBoolean dictatorMode;

  /**
   * One callback instance is kept so that removeOnPropertyChangedCallback can detach the same
   * object it attached; it ignores propertyId and rereads the whole flag.
   */
  private final Observable.OnPropertyChangedCallback loadingCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      showLoading();
    }
  };

  private PaymentSubBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView35,
      @NonNull TextView titleName, @NonNull ProgressBar progress, @NonNull LinearLayout clSearchRecipient,
      @NonNull ImageView imageOOMLogo, @NonNull TextView textOOMName, @NonNull LinearLayout linearDropDown,
      @NonNull LinearLayout containerDropdown) {
    this.rootView = rootView;
    this.imageView35 = imageView35;
    this.titleName = titleName;
    this.progress = progress;
    this.clSearchRecipient = clSearchRecipient;
    this.imageOOMLogo = imageOOMLogo;
    this.textOOMName = textOOMName;
    this.linearDropDown = linearDropDown;
    this.containerDropdown = containerDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public ObservableBoolean getIsHidden() {
    return isHidden;
  }

  public void setIsHidden(@Nullable ObservableBoolean isHidden) {
    this.isHidden = isHidden;
  }

  @Nullable
  public ObservableBoolean getIsLoading() {
    return isLoading;
  }

  public void setIsLoading(@Nullable ObservableBoolean isLoading) {
    // Detaching from the previous flag first keeps an old ObservableBoolean from toggling the
    // progress bar after it has been replaced.
    if (this.isLoading != null) {
      this.isLoading.removeOnPropertyChangedCallback(loadingCallback);
    }
    this.isLoading = isLoading;
    if (isLoading != null) {
      isLoading.addOnPropertyChangedCallback(loadingCallback);
    }
    // Redraws right away, since the callback fires only on later changes, not for the value the
    // flag holds when it is set.
    showLoading();
  }

  @Nullable
  public ObservableBoolean getDictatorMode() {
    return dictatorMode;
  }

  public void setDictatorMode(@Nullable ObservableBoolean dictatorMode) {
    this.dictatorMode = dictatorMode;
  }

  private void showLoading() {
    // A null flag counts as not loading, so setIsLoading(null) hides the progress; for example a
    // flag holding true shows it and a later set(false) hides it.
    boolean loading = isLoading != null && isLoading.get();
    progress.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  /**
   * The root must be a LinearLayout and each cast must match its view's type in payment_sub, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public static PaymentSubBinding bind(@NonNull View rootView) {
    return new PaymentSubBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.imageView35),
        (TextView) rootView.findViewById(R.id.titleName),
        (ProgressBar) rootView.findViewById(R.id.progress),
        (LinearLayout) rootView.findViewById(R.id.clSearchRecipient),
        (ImageView) rootView.findViewById(R.id.imageOOMLogo),
        (TextView) rootView.findViewById(R.id.textOOMName),
        (LinearLayout) rootView.findViewById(R.id.linearDropDown),
        (LinearLayout) rootView.findViewById(R.id.containerDropdown));
  }
}
