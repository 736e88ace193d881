package uz.myid.android.sdk

/** The kind of card that a closing request names (its BIN tells it). */
enum class CardMethod {
    TRIA,
    TRIA_VIRTUAL,
    UZCARD,
    MASTERCARD_VIRTUAL,
    MASTERCARD_REAL,
    VISA,
    INSTALLMENT,
    UNKNOWN;

    val methodName: String get() = name
}
