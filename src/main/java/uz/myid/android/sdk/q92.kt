package uz.myid.android.sdk

/** The shrunk build's name for Compose's IntSize (a size in whole pixels). */
typealias q92 = androidx.compose.ui.unit.IntSize
