/*
 * Binds the hint ID card layout to the fragment's view; requireView throws if the view does not
 * exist.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class HintIdCardBindingFactory : (Fragment) -> FragmentHintIdCardBinding {

    override fun invoke(fragment: Fragment): FragmentHintIdCardBinding {
        return FragmentHintIdCardBinding.bind(fragment.requireView())
    }
}
