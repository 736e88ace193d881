package uz.myid.android.sdk

/** What a `Modifier.composed` inspector is handed: Compose's InspectorInfo. */
typealias ViewEvent2 = androidx.compose.ui.platform.InspectorInfo
