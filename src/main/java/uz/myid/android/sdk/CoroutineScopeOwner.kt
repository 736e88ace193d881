package uz.myid.android.sdk

/** The shrunk build's name for the coroutines library's scope. */
typealias CoroutineScopeOwner = kotlinx.coroutines.CoroutineScope
