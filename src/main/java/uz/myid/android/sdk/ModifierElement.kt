package uz.myid.android.sdk

typealias ModifierElement = androidx.compose.ui.Modifier.Element
