package uz.myid.android.sdk.capture.model.internal

/** The documents the scanner reads; AuthScreen passes the name as EXTRA_DOCUMENT_TYPE. */
internal enum class MyIdDocumentType {
    IdCard,
    Passport,
    DriverLicense,
}
