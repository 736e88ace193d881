package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.facemesh.FaceMesh
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

/** What the video identification screen and its detectors tell the view model. */
sealed interface VideoIdentificationEvent

/** Sent once from onCreate: the screen that the steps report their progress to. */
class InitialEvent(val screen: VideoIdentificationScreen) : VideoIdentificationEvent

/** "Try again": the steps start over. */
data object ResetEvent : VideoIdentificationEvent

/** One analysed frame: the face meshes and faces that the detectors found in it. */
class FaceFrameEvent(val meshes: List<FaceMesh>, val faces: List<Face>) : VideoIdentificationEvent

/** Where the video identification stands. */
sealed interface FaceIdentifyState {
    data object Idle : FaceIdentifyState

    data object Success : FaceIdentifyState

    data object LivenessFailed : FaceIdentifyState

    class Error(val message: String) : FaceIdentifyState
}

/**
 * Drives the video identification: counts the frames in which exactly one face is held, reports
 * the detect step's progress to the screen and, once enough frames are held, takes the final
 * picture. Checking that picture is the MyID server's work, which is not rebuilt here: the result
 * is reported as an error, so the screen shows its guide and never a success.
 */
class IdentificationViewModel : ViewModel() {
    private val _event = MutableSharedFlow<FaceAction>(extraBufferCapacity = 8)
    val event: SharedFlow<FaceAction> = _event

    private val _faceState = MutableStateFlow<FaceIdentifyState>(FaceIdentifyState.Idle)
    val faceState: StateFlow<FaceIdentifyState> = _faceState

    private var screen: VideoIdentificationScreen? = null
    private var heldFrames = 0

    fun handleEvent(event: VideoIdentificationEvent) {
        when (event) {
            is InitialEvent -> screen = event.screen
            ResetEvent -> {
                heldFrames = 0
                _faceState.value = FaceIdentifyState.Idle
            }
            is FaceFrameEvent -> onFrame(event)
        }
    }

    private fun onFrame(frame: FaceFrameEvent) {
        if (_faceState.value != FaceIdentifyState.Idle) return
        // No face, or more than one, starts the count again and repeats the oval hint.
        if (frame.faces.size != 1 || frame.meshes.isEmpty()) {
            heldFrames = 0
            _event.tryEmit(FaceAction.FrameYourFaceInOval)
            screen?.updateStepProgress(0f, DetectionPhase.Detect, false)
            return
        }
        heldFrames++
        screen?.updateStepProgress(heldFrames.toFloat() / REQUIRED_FRAMES, DetectionPhase.Detect, false)
        if (heldFrames < REQUIRED_FRAMES) return
        screen?.takePicture(true)
        _faceState.value = FaceIdentifyState.Error(MyIdMessages.getInternalErrorMessage("identification service unavailable"))
    }

    override fun onCleared() {
        screen = null
    }

    companion object {
        const val REQUIRED_FRAMES = 30
    }
}
