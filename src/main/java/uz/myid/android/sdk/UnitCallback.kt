/*
 * No-op CoroutineScope extension for places that require a scope callback.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

val UnitCallback: CoroutineScope.() -> Unit = {}
