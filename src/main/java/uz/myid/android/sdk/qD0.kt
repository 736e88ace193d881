package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

/** The shrunk build's name for kotlinx.coroutines' CoroutineScope, the receiver of launched blocks. */
typealias qD0 = CoroutineScope
