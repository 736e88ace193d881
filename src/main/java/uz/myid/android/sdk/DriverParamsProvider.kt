/*
 * Builds a driver form state from the view model's driverArgument and isAddKinship, wrapped by
 * wrapNullable. A null argument or field yields empty text, order Constants.INT_ONE, null resident
 * and kinship, and a null input to parseDate.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel

class DriverParamsProvider(private val model: DriverViewModel) : () -> Any {
    override fun invoke(): Any {
        return with(model) {
            // Kotlin allows named and positional arguments to be mixed only when each named one is
            // in its own position, so this order must follow DriverState's parameters.
            wrapNullable(
                DriverState(
                    orderNumber = driverArgument?.order ?: Constants.INT_ONE,
                    isKinship = isAddKinship,
                    false,
                    false,
                    residentModel = driverArgument?.resident,
                    residentPassport = driverArgument?.passportText() ?: "",
                    false,
                    null,
                    residentBirthDate = DateUtils.parseDate(driverArgument?.birthDate),
                    residentName = driverArgument?.name ?: "",
                    residentSurname = driverArgument?.surname ?: "",
                    residentPatronym = driverArgument?.patronym ?: "",
                    residentPinfl = driverArgument?.pinfl ?: "",
                    residentLicDate = DateUtils.parseDate(driverArgument?.licDate),
                    residentLicense = driverArgument?.licenseText() ?: "",
                    residentKinship = driverArgument?.relative,
                    true,
                    false
                )
            )
        }
    }

}
