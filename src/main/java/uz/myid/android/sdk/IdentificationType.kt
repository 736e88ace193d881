package uz.myid.android.sdk

/**
 * How a party of a Tinkoff transfer is identified: the receiver by phone number, the sender's card
 * by its number (PAN). Sent and parcelled by constant name.
 */
enum class IdentificationType { PHONE, PAN }

/** The shrunk name the transfer's Identification model gives the same type. */
typealias JS1 = IdentificationType
