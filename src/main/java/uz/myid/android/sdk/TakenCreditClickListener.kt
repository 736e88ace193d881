package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

class TakenCreditClickListener(private val fragment: CreditDetailsFragment, private val takenCredit: TakenCredit, private val flow: String, private val screenFrom: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Tracking runs before navigation, so the click is recorded even if opening the screen
        // fails.
        fragment.tracker
            .track(InstRepaymentClickEvent())
        val al: Fragment = RepayCreditFragment(takenCredit, flow, screenFrom)
        // The repayment screen goes on the back stack, so Back returns to the credit details.
        UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, al, addToBackStack = true, animate = true)
    }
}

/**
 * The home credits section's "add" (kind 19, HomeSectionsBinder): applies for the credit on offer,
 * as tapping the offer itself does; nothing opens while no offer has loaded.
 */
fun TakenCreditClickListener(binding: CreditSectionBinding, kind: Int) = View.OnClickListener {
    if (kind == 19) {
        val fragment = FragmentManager.findFragment<HomeFragment>(binding.root)
        fragment.mainViewModel.creditProduct.value?.let { fragment.onCreditClick(it) }
    }
}
