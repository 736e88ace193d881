/*
 * Returns the fragment it was built with, so it can be passed where a no-argument function
 * yielding a Fragment is expected.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : kotlin.jvm.internal.Lambda<Fragment>(0),
	Function0<Fragment> {
	override fun invoke(): Fragment {
		return fragment
	}
}
