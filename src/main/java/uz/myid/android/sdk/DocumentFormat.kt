package uz.myid.android.sdk

/**
 * The machine-readable zone layouts: rows and characters per row (ICAO 9303: TD1 3x30, TD2 2x36,
 * TD3 2x44), and the start of the first row (document code and issuing state) that marks a
 * layout more specific than the plain ICAO one.
 */
enum class DocumentFormat(val prefix: String, val rows: Int, val lineLength: Int) {
    // Before TD1, which wins the ties of equal prefixes (see parseMrz).
    TD1_OLD("", 3, 30),
    TD1("", 3, 30),
    TD2("", 2, 36),
    TD1_UZBEK("I<UZB", 3, 30),
    TD3_UZBEK("P<UZB", 2, 44),
    TD3("", 2, 44),
    FRENCH_ID("IDFRA", 2, 36),
}
