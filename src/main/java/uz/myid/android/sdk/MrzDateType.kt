package uz.myid.android.sdk

/** Which MRZ date a YYMMDD field holds: it decides the century (see reformatDate). */
enum class MrzDateType {
    BIRTH_DATE,
    EXPIRY_DATE,
}
