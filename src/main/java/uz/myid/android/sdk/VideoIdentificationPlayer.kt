package uz.myid.android.sdk

import android.media.MediaPlayer
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

class VideoIdentificationPlayer(
    context: VideoIdentificationScreen
) {
    /**
     * Null until a player is created; callers must check before use.
     */
    var mediaPlayer: MediaPlayer? = null

    val screen: VideoIdentificationScreen = context
}
