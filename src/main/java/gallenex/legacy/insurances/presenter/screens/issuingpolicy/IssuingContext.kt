package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import uz.myid.android.sdk.InsuranceFormViewModel
import uz.myid.android.sdk.IssuingBinding
import uz.myid.android.sdk.IssuingFragment
import uz.myid.android.sdk.Navigator

/**
 * Bundles the navigator, fragment, view model and binding one issuing screen works with.
 */
class IssuingContext(
    val navigator: Navigator,
    val fragment: IssuingFragment,
    val viewModel: InsuranceFormViewModel,
    val binding: IssuingBinding
) {
    /**
     * String resources are read through the fragment.
     */
    fun getString(resId: Int): String {
        val string: String = fragment.getString(resId)
        return string
    }
}
