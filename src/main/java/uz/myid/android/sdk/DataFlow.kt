package uz.myid.android.sdk

/** The shrunk name under which the cards code uses kotlinx's Flow. */
typealias DataFlow<T> = kotlinx.coroutines.flow.Flow<T>
