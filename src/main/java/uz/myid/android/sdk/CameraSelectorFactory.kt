package uz.myid.android.sdk

/**
 * The lens that the SDK settings pick.
 */
internal object CameraSelectorFactory : () -> CameraLensSelector {
    override fun invoke(): CameraLensSelector = MyIdSettings.getDefaultCamera()
}
