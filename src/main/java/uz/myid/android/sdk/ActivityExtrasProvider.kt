/*
 * Lazily supplies the hosting activity's default ViewModel creation extras; invoking it before the
 * fragment is attached throws from requireActivity().
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
