/*
 * Returns the stored drivers except those whose text equals the view model's current passport
 * text.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel

class DriverListFilter(
        private val storage: ArgumentStore,
        private val viewModel: DriverViewModel,
) : Lambda(0), Function0<List<String>> {
    override fun invoke(): List<String> {
        // A missing "drivers" entry gives an empty list.
        val allDrivers = storage.get<Array<String>>("drivers")?.toList() ?: emptyList()
        // The elvis binds first, so with no driver argument only empty strings are dropped.
        return allDrivers.filter { it != viewModel.driverArgument?.passportText ?: "" }
    }
}
