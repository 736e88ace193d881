package transfer

/** The shrunk package of the transfer responses' identification type (phone or card number). */
typealias IdentificationType = uz.myid.android.sdk.IdentificationType
