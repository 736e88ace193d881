/*
 * Wraps one fixed fragment as a no-argument function that returns it on every call.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
