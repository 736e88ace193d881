package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

class TakenCreditClickListener(private val fragment: CreditDetailsFragment, private val takenCredit: TakenCredit, private val flow: String, private val screenFrom: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Tracking runs before navigation, so the click is recorded even if opening the screen
        // fails.
        fragment.getTracker()
            .track(InstRepaymentClickEvent())
        val al: Fragment = RepayCreditFragment(takenCredit, flow, screenFrom)
        // The repayment screen goes on the back stack, so Back returns to the credit details.
        UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, al, setCustomAnimations = true, addToBackState = true)
    }
}
