/*
 * Reads Parcelable screen arguments from a Bundle, using the class-checked getParcelable overload
 * from Android 13 (TIRAMISU) on and the untyped overload below it.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.os.Bundle;

import uz.gallenex.feature.microloan.credit.review.result.args.CreditReviewResultArgs;
import uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceArgs;

public final class BundleArgsKt {
  public static Object getCreditReviewResultArgs(final Bundle bundle,
      final String key) {
    // Both branches give null when the key has no mapping. The return type is Object, so callers
    // must cast the result themselves.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ? bundle.getParcelable(key, CreditReviewResultArgs.class) : bundle.getParcelable(key);
  }

  public static Object getNotClientSecondDeviceArgs(
      final Bundle bundle, final String key) {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ? bundle.getParcelable(key, NotClientSecondDeviceArgs.class) : bundle.getParcelable(key);
  }
}
