package uz.myid.android.sdk

typealias CoroutineScope3 = kotlinx.coroutines.CoroutineScope
