/*
 * Binds FragmentAddServiceBinding to the fragment's view; requireView throws when no view exists.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class BindingInflater :
    (Fragment) -> FragmentAddServiceBinding {
    override fun invoke(fragment: Fragment): FragmentAddServiceBinding {
        return FragmentAddServiceBinding.bind(fragment.requireView())
    }
}
