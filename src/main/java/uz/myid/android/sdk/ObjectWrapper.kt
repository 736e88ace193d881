package uz.myid.android.sdk

/** The name that the tab items and the transfer composables give [TextResource]. */
typealias ObjectWrapper = TextResource
