/*
 * A function that takes an InspectorInfo and records nothing into it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.InspectorInfo

internal object NoOpIntentHandler : (InspectorInfo) -> Unit {
    override fun invoke(p1: InspectorInfo) {}
}
