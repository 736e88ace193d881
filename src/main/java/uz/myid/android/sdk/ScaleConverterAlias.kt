package uz.myid.android.sdk

/** Compose's font scaling (its `fontScale`, sp and dp conversions), the supertype of [DensityScope]. */
typealias ScaleConverter = androidx.compose.ui.unit.FontScaling
