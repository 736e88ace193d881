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

    /** Stops any clip still playing and starts the raw resource resId. */
    fun play(resId: Int) {
        release()
        mediaPlayer = MediaPlayer.create(screen, resId)?.also { it.start() }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
