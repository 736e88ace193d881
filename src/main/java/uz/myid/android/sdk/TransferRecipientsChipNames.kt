package uz.myid.android.sdk

/** The shrunk name that the transfers recipients' chips (Latest, Saved) extend: BaseChip. */
typealias cn0 = BaseChip
