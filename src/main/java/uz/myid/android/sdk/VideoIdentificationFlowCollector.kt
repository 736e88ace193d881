/*
 * Collects the video identification screen's state, where collectLatest cancels unfinished
 * handling when a newer state arrives; invoke suspends until collection ends.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.collectLatest
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

internal class VideoIdentificationFlowCollector(
    private val screen: VideoIdentificationScreen,
) {
    suspend operator fun invoke() {
        screen.viewModel.value.stateFlowReadOnly.collectLatest(VideoIdentificationStateCollector(screen)::onEach)
    }

}
