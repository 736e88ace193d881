/*
 * Holds an alpha value together with the finite float animation spec that animates it.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.FiniteAnimationSpec

data class Fade(val alpha: Float, val animationSpec: FiniteAnimationSpec<Float>)
