/*
 * Passes the screen view model's stateMessage flow and a VideoIdentificationStateUpdater for the
 * screen to Collector2.collect. The view model must be an IdentificationViewModel, or the cast
 * throws.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

class VideoIdentificationCollector(private val screen: VideoIdentificationScreen) {
    suspend fun collect() {
        val flow = (screen.viewModel.value as IdentificationViewModel).stateMessage
        val updater = VideoIdentificationStateUpdater(screen, null)
        Collector2.collect(flow, updater)
    }
}
