package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Receives the driver form's result: the driver the screen was opened with (null when a driver is
 * added) and the driver built from the form.
 */
typealias DriverCallback = (Arguments.Driver?, Arguments.Driver) -> Unit
