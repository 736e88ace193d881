// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served on
// Maven Central): only the members that the app calls. Binding gives a stand-in camera that is open
// at once; no device is opened. A bound analysis use case gets the frames shown with CameraFrames.show.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraFrames
import androidx.camera.core.CameraState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val boundUseCases = mutableListOf<UseCase>()

    fun unbindAll() {
        boundUseCases.forEach { CameraFrames.detach(it) }
        boundUseCases.clear()
    }

    /** One use case that may be null, as CameraX's Java signature lets callers pass; a null binds none. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, useCase: UseCase?): Camera =
        bindToLifecycle(lifecycleOwner, cameraSelector, *listOfNotNull(useCase).toTypedArray())

    fun unbind(vararg useCases: UseCase?) {
        useCases.filterNotNull().forEach { CameraFrames.detach(it) }
        boundUseCases.removeAll(useCases.filterNotNull())
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        boundUseCases.addAll(useCases)
        // An analysis use case gets the frames shown to the camera until it is unbound or its owner is destroyed.
        useCases.filterIsInstance<ImageAnalysis>().forEach { analysis ->
            CameraFrames.attach(analysis, analysis::receive)
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = unbind(analysis)
            })
        }
        val state: LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        val info = object : CameraInfo {
            override val cameraState = state
        }
        return object : Camera {
            override val cameraInfo = info
        }
    }

    companion object {
        private val provider = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            object : ListenableFuture<ProcessCameraProvider> {
                override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
                override fun cancel(mayInterruptIfRunning: Boolean) = false
                override fun isCancelled() = false
                override fun isDone() = true
                override fun get() = provider
                override fun get(timeout: Long, unit: TimeUnit) = provider
            }
    }
}
