package uz.myid.android.sdk

/** The framework's span that sets each line to a fixed height. */
typealias FontMetricsSpan = android.text.style.LineHeightSpan.Standard
