/*
 * Single no-argument completion hook, onComplete, marked KeepForSdk along with its interface.
 */
package uz.myid.android.sdk;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkCallback {

  @KeepForSdk
  void onComplete();
}
