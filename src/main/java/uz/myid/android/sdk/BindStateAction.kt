/*
 * Applies one ScreenState's transform, paint and visibility values to a FragmentScreen when
 * invoked, so it can be passed wherever a (FragmentScreen) -> Unit callback is taken.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Copies the properties of a [ScreenState] into a [FragmentScreen].
 */
internal class BindStateAction(
    private val state: ScreenState,
) : Function1<FragmentScreen, Unit> {
    override fun invoke(builder: FragmentScreen) {
        builder.setScaleX(state.scaleX)
        builder.setPivotY(state.pivotY)
        builder.setAlpha(state.alpha)
        builder.setElevation(state.elevation)
        builder.setRotation(state.rotation)
        builder.setCameraDistance(state.cameraDistance)
        builder.setTranslationX(state.translationX)
        builder.setTranslationY(state.translationY)
        builder.setPivotX(state.pivotX)
        builder.setScaleY(state.scaleY)
        builder.setTransformOrigin(state.transformOrigin)
        builder.setBrush(state.brush)
        builder.setVisible(state.visible)
        // reset() runs between the two groups of setters: the transform, brush and visibility
        // values are set before it, while color, size and blend mode are set after it.
        builder.reset()
        builder.setColor(state.color)
        builder.setSize(state.size)
        builder.setBlendMode(state.blendMode)
    }
}
