package uz.myid.android.sdk

/** The kind of document that an MRZ's document code (its first character) names. */
enum class DocumentType {
    Passport,
    IdCard,
    Visa,
    Unknown,
}

object DocumentTypes {
    /** ICAO 9303: P passport; I, A and C identity cards; V visa. */
    fun fromCode(code: String): DocumentType = when (code.firstOrNull()) {
        'P' -> DocumentType.Passport
        'I', 'A', 'C' -> DocumentType.IdCard
        'V' -> DocumentType.Visa
        else -> DocumentType.Unknown
    }
}
