package uz.myid.android.sdk

/**
 * Target alpha paired with the animation that reaches it.
 */
data class Fade(val alpha: Float, val animationSpec: AnimSpec<Float>)
