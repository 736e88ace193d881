package uz.myid.android.sdk

/** Compose's integer rectangle (left, top, right, bottom), which the bounds mappers read. */
typealias IntBounds = androidx.compose.ui.unit.IntRect
