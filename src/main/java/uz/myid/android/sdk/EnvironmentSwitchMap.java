/*
 * Maps each MyIdEnvironment ordinal to a fixed case number, Debug 1 and Production 2, and other
 * ordinals read 0.
 */
package uz.myid.android.sdk;

import uz.myid.android.sdk.capture.model.MyIdEnvironment;

public abstract class EnvironmentSwitchMap {
  public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$MyIdEnvironment;

  static {
    int[] ordinals = new int[MyIdEnvironment.values().length];
    // A constant absent at run time is skipped through the caught NoSuchFieldError.
    try {
      ordinals[MyIdEnvironment.Debug.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[MyIdEnvironment.Production.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$uz$myid$android$sdk$capture$model$MyIdEnvironment = ordinals;
  }
}
