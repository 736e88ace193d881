package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * Класс-обертка
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
