/*
 * Copies one form driver's fields into the premium request's driver, turning the resident and
 * relative choices into their ids.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Turns the issuing form's drivers into the premium request's drivers.
 */
class IssuingMapper {
    fun toReq(driver: Arguments.Driver): CalcPremRequest.Driver = with(driver) {
        // A missing resident or relative choice becomes a null id, and isOwnerDriver is sent as
        // isOwner.
        CalcPremRequest.Driver(
            resident = resident?.id,
            passportSerial = passportSerial,
            passportNumber = passportNumber,
            birthDate = birthDate,
            name = name,
            surname = surname,
            patronym = patronym,
            pinfl = pinfl,
            licDate = licDate,
            licSerial = licSerial,
            licNumber = licNumber,
            relative = relative?.id,
            isOwner = isOwnerDriver
        )
    }
}
