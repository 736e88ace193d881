/*
 * Bundles the form binding, hosting fragment and view model so screen code reaches them through
 * one object, with string resources resolved via the fragment.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import uz.myid.android.sdk.AddDriverFragment
import uz.myid.android.sdk.FormBinding2
import uz.myid.android.sdk.DriverFormContract as InsuranceDriverView2

class DriverScreenHolder(
    val binding: FormBinding2,
    val fragment: AddDriverFragment,
    val viewModel: InsuranceDriverView2
) {

    fun getStringRes(resId: Int): String {
        return fragment.getString(resId)
    }
}
