package uz.myid.android.sdk

/** Kotlin coroutines' Job, as the view models' job fields and the SDK's awaitable results name it. */
typealias Li2 = kotlinx.coroutines.Job
