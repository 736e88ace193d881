package uz.myid.android.sdk

/** A coroutine's Job under the name the shrunk build gave it. */
typealias Job2 = kotlinx.coroutines.Job
