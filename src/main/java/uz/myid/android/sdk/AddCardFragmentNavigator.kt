/*
 * Responds to cancellation of the fingerprint dialog by opening a new HumoPayFragment through the
 * hosting activity's fragment manager, with the isFromAddCardFragment argument set to true.
 */
package uz.myid.android.sdk

import android.os.Bundle

class AddCardFragmentNavigator(private val fragment: HumoPayAddCardFragment) :
    FingerprintAuthDialogFragment.FingerprintAuthListener {

    override fun onCancel() {
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        // Visibility is changed only when the back stack has entries, but the new fragment is
        // opened either way.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.setFragmentVisibility(0, false)
        }
        val fragmentTransaction = fragment.requireActivity().supportFragmentManager
        val humoPayFragment = HumoPayFragment()
        humoPayFragment.arguments = Bundle().apply { putBoolean("isFromAddCardFragment", true) }
        UiUtils.openFragment(fragmentTransaction, humoPayFragment, true, true)
    }
}
