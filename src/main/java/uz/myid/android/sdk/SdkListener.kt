/*
 * Combines SDK event callbacks with a coroutine scope, so listeners can launch coroutines.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

interface SdkListener: SdkEvents, CoroutineScope
