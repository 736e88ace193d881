/*
 * Declares the scanner screen's binding as an abstract data binding: the constructor looks up the
 * scanner preview and the close button in the given root. bind always builds
 * ActivityIdCardScannerBindingImpl with no binding component, and that class implements
 * setIsScanning.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;

import uz.anormobile.retail.R;

/**
 * Binding of the ID card scanner (layout activity_id_card_scanner): the scanner's preview and the
 * close button.
 */
public abstract class ActivityIdCardScannerBinding extends ViewDataBinding {
  @NonNull public final CodeScannerView scannerView;
  @NonNull public final ImageView closeButton;

  /**
   * The observable flag last passed to setIsScanning; it stays null until that call.
   */
  @Nullable protected ObservableBoolean mIsScanning;

  protected ActivityIdCardScannerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    scannerView = root.findViewById(R.id.scannerView);
    closeButton = root.findViewById(R.id.closeButton);
  }

  public abstract void setIsScanning(@Nullable ObservableBoolean isScanning);

  @NonNull
  public static ActivityIdCardScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.activity_id_card_scanner, root, false);
    // The view is added only when attachToRoot is set and a root was given, so a null root with
    // attachToRoot true returns an unattached binding.
    if (attachToRoot && root != null) root.addView(view);
    return bind(view);
  }

  @NonNull
  public static ActivityIdCardScannerBinding bind(@NonNull View view) {
    return new ActivityIdCardScannerBindingImpl(null, view);
  }
}
