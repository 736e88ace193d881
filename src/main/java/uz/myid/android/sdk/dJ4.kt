package uz.myid.android.sdk

/** The shrunk build's name for Compose's link styles (LinkAnnotation). */
typealias dJ4 = androidx.compose.ui.text.TextLinkStyles
