/*
 * Maps each MyIdEntryType ordinal to a fixed case number (Identification 1, VideoIdentification 2,
 * FaceDetection 3), so branching does not depend on constant order.
 */
package uz.myid.android.sdk;

import uz.myid.android.sdk.capture.model.MyIdEntryType;

public abstract class EntryTypeSwitchMap {
  public static final int[] $SwitchMap$uz$myid$android$sdk$capture$model$MyIdEntryType;

  static {
    int[] ordinals = new int[MyIdEntryType.values().length];
    // A constant missing at run time throws NoSuchFieldError, which is ignored, and its slot stays
    // 0.
    try {
      ordinals[MyIdEntryType.Identification.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[MyIdEntryType.VideoIdentification.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinals[MyIdEntryType.FaceDetection.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$uz$myid$android$sdk$capture$model$MyIdEntryType = ordinals;
  }
}
