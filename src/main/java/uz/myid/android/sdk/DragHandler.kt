/*
 * Suspending fling contract taking a UserInputMode and a veloctiy value, returning Any?.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.gestures.g

interface DragHandler {

    suspend fun performFling(
        userInputMode: UserInputMode,
        veloctiy: g
    ): Any?

}
