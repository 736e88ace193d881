/*
 * Declares the abstract data binding for an auth form. It keeps final references to the form's
 * views: three input fields, two icons, a progress bar, eight labels and two captions. It also
 * holds five ObservableBoolean state flags: enabled, error, focused, loading and visible. The
 * constructor takes the views in one fixed order and stores each one once. The flag setters are
 * abstract, so the concrete binding made by bind decides how a flag change reaches the views.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class AuthFormBinding extends ViewDataBinding {
  public static final int defaultFlag = 0;
  
  public ObservableBoolean enabledFlag;
  
  public ObservableBoolean errorFlag;
  
  public ObservableBoolean focusedFlag;
  
  public ObservableBoolean loadingFlag;
  
  public ObservableBoolean visibleFlag;
  
  @NonNull
  public final EditText inputPin;
  
  @NonNull
  public final ConstraintLayout layoutRoot;
  
  @NonNull
  public final EditText inputCode;
  
  @NonNull
  public final ImageView icon1;
  
  @NonNull
  public final ImageView icon2;
  
  @NonNull
  public final TextView label1;
  
  @NonNull
  public final EditText inputPhone;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final RelativeLayout contentLayout;
  
  @NonNull
  public final TextView label2;
  
  @NonNull
  public final TextView label3;
  
  @NonNull
  public final TextView label4;
  
  @NonNull
  public final TextView label5;
  
  @NonNull
  public final TextView label6;
  
  @NonNull
  public final TextView label7;
  
  @NonNull
  public final TextView label8;
  
  @NonNull
  public final AppCompatTextView caption1;
  
  @NonNull
  public final AppCompatTextView caption2;
  
  public AuthFormBinding(Object component, View root, EditText inputPin, ConstraintLayout layoutRoot, EditText inputCode, ImageView icon1, ImageView icon2, TextView label1, EditText inputPhone, ProgressBar progressBar, RelativeLayout contentLayout, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, AppCompatTextView caption1, AppCompatTextView caption2) {
    // The 7 is the count of local observable slots that ViewDataBinding reserves for tracking
    // changes. It is not the number of views passed in.
    super(component, root, 7);
    this.inputPin = inputPin;
    this.layoutRoot = layoutRoot;
    this.inputCode = inputCode;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.label1 = label1;
    this.inputPhone = inputPhone;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.caption1 = caption1;
    this.caption2 = caption2;
  }
  
  /**
   * These five setters are the only way to supply the observable flags. Each one is implemented by
   * the concrete subclass that bind instantiates.
   */
  public abstract void setIsEnabled(ObservableBoolean flag);
  
  public abstract void setIsError(ObservableBoolean flag);
  
  public abstract void setIsFocused(ObservableBoolean flag);
  
  public abstract void setIsLoading(ObservableBoolean flag);
  
  public abstract void setIsVisible(ObservableBoolean flag);

  /** The form's binding over its inflated auth_form view. */
  @NonNull
  public static AuthFormBinding bind(@NonNull View view) {
    // Each call makes a new AuthFormBindingImpl over the given view with a null binding component.
    // A caller gets the subclass, but it is typed as this abstract class.
    return new AuthFormBindingImpl(null, view);
  }
}
