package uz.myid.android.sdk

/** How large a chip of a chip row is drawn. */
enum class ChipSize { Small, Medium }
