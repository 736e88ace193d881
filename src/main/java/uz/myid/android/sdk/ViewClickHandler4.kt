/*
 * Click callback that cancels the payment on the HumoPay wait dialog it holds.
 */
package uz.myid.android.sdk

import android.view.View

class ViewClickHandler4(val fragment: HumoPayWaitDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.cancelPayment()
    }
}
