/*
 * Sends a press of the face-detector screen's back button through its back dispatcher.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

internal class BackButtonClickListener(private val screen: FaceDetectorScreen) : () -> Unit {
    override fun invoke() {
        screen.onBackPressedDispatcher.onBackPressed()
    }
}
