package currency

/** The shrunk package of the money-send models' currency: the legacy core's Currency. */
typealias Currency = uz.gallenex.legacy.core.Currency
