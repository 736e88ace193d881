/*
 * Returns the same fragment instance it was built with on every call.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }
}
