/*
 * Click listener that dismisses the host's nonClientDialog, ignoring any click within 500 ms of
 * the last one stored in ClickGuard's shared timestamp.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View

internal class DebouncedDismissListener(private val host:InstallmentTermsFragment):View.OnClickListener {
  override  fun onClick(v:View) {
    val now=SystemClock.elapsedRealtime()
    if (now-ClickGuard.lastClickTime in 0..500) {
      return
    }
    else {
      ClickGuard.lastClickTime=now
      host.nonClientDialog?.dismiss()
      return
    }
  }
}
