package uz.myid.android.sdk

/** Whether a chip of a chip row is the chosen one. */
enum class ChipState { Standard, Selected }
