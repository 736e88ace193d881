package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationFragment

/**
 * target is a TorchController or a String path depending on which interface method is called.
 */
class CameraCallback(target: Any, authMode: Boolean) : CompleterCallback.Resolver, ValueMapper {

    val target: Any
    val authMode: Boolean

    init {
        this.target = target
        this.authMode = authMode
    }

    override fun attachCompleter(completer: CompleterCallback.Completer): Any {
        val torchController = target as TorchController
        val enabled = authMode
        // The torch is switched on the controller's executor, not the calling thread; the returned
        // string only labels the pending result.
        torchController.executor.execute { torchController.enableTorch(completer, enabled) }
        return "enableTorch: $enabled"
    }

    override fun map(obj: Any?): Any {
        val path = target as String
        return FaceVerificationFragment.newInstance(path, authMode)

    }

}
