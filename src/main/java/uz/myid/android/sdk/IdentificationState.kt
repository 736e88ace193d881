package uz.myid.android.sdk

/** The device session (sessionData) under the name that the installment view model gives it. */
typealias IdentificationState = DeviceSession
