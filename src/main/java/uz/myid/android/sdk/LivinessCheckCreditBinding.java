/*
 * Declares the photo check's views and three observable flags as a data binding whose rebinding
 * logic lives in a subclass. The constructor looks up the views, the setters are left abstract,
 * and bind always returns a LivinessCheckCreditBindingImpl with no binding component, so inflate
 * and bind share that one implementation.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import uz.anormobile.retail.R;

/**
 * Binding of the identity check's photo check (layout liviness_check_credit): the captured photo,
 * the check's progress and result text, and the back, close and continue buttons.
 */
public abstract class LivinessCheckCreditBinding extends ViewDataBinding {
  @NonNull public final ImageView backButton;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView photo;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView tvSubTitle;
  @NonNull public final FrameLayout continueButton;
  @NonNull public final TextView continueText;

  /**
   * Held here so the subclass's setters can store them and its bindings can read them; each starts
   * null.
   */
  @Nullable protected ObservableBoolean mLoading;
  @Nullable protected ObservableBoolean mShowRetry;
  @Nullable protected ObservableBoolean mShowCamera;

  /**
   * localFieldCount is how many observables the base class tracks; the subclass passes 3, one per
   * flag.
   */
  protected LivinessCheckCreditBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    backButton = root.findViewById(R.id.backButton);
    closeButton = root.findViewById(R.id.closeButton);
    photo = root.findViewById(R.id.photo);
    progressBar = root.findViewById(R.id.progressBar);
    tvSubTitle = root.findViewById(R.id.tvSubTitle);
    continueButton = root.findViewById(R.id.continueButton);
    continueText = root.findViewById(R.id.continueText);
  }

  public abstract void setLoading(@Nullable ObservableBoolean loading);

  public abstract void setShowRetry(@Nullable ObservableBoolean showRetry);

  public abstract void setShowCamera(@Nullable ObservableBoolean showCamera);

  @NonNull
  public static LivinessCheckCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated without attaching, so the root gets the parent's layout params; it is added only
    // when attachToRoot is true and root is non-null.
    View view = inflater.inflate(R.layout.liviness_check_credit, root, false);
    if (attachToRoot && root != null) root.addView(view);
    return bind(view);
  }

  @NonNull
  public static LivinessCheckCreditBinding bind(@NonNull View view) {
    return new LivinessCheckCreditBindingImpl(null, view);
  }
}
