package uz.myid.android.sdk

/** The MRZ sex field: M, F, or anything else. */
enum class Gender {
    Male,
    Female,
    Unknown,
}

typealias Sex2 = Gender
