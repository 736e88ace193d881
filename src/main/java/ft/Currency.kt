package ft

/** The shrunk package of the transfer requests' currency: the legacy core's Currency. */
typealias Currency = uz.gallenex.legacy.core.Currency
