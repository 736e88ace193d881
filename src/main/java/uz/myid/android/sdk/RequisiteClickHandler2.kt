/*
 * Click handler that tracks the payment-by-requisite tap and opens the requisite payment screen on
 * the host activity's fragment manager.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

class RequisiteClickHandler2(private val host: PaymentByRequisiteFragment) : (View) -> Unit {

  override fun invoke(view: View) {

    AppContainer.get().analytics().track(PaymentsRequisiteClickEvent())
    val supportFragmentManager: FragmentManager = host.requireActivity().supportFragmentManager
    UiUtils.openFragment(supportFragmentManager, RequisitePayFragment2(), true, true)
  }
}
