/*
 * Converts a DriverInfo into the insurance Driver argument after logging it: identity and license
 * fields copy across unchanged, while order is always 1 and isOwnerDriver false.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Driver

public fun toDriver(value: DriverInfo): Driver {
    Logger.log("Driver response: $value")
    return Driver(
        order = 1,
        isOwnerDriver = false,
        passportSerial = value.passportSerial,
        passportNumber = value.passportNumber,
        birthDate = value.birthDate,
        name = value.name,
        patronym = value.patronym,
        surname = value.surname,
        pinfl = value.pinfl,
        licDate = value.licDate,
        licSerial = value.licSerial,
        licNumber = value.licNumber,
    )
}
