package uz.myid.android.sdk

// Cases of the R8-merged CameraCallback that no file constructs (other versions' screens); kept whole, out of the build.
class CameraCallbackUnused(target: Any, authMode: Boolean) : CompleterCallback.Resolver {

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
}
