/*
 * Declares a receiver for drawing parameters that extends Density. Each transform, colour, blend,
 * visibility and size value is pushed through its own setter, and a separate reset call is also
 * offered.
 */
package uz.myid.android.sdk

/**
 * Интерфейс-приемник параметров отрисовки.
 */
internal interface FloatParamSink : Density {
    fun setBrush(brush: ShaderPackage.Factory)
    fun setAlpha(alpha: Float)
    fun setRotation(rotationZ: Float)
    fun setScaleX(scaleX: Float)
    fun setScaleY(scaleY: Float)
    fun setTranslationX(translationX: Float)
    fun setTranslationY(translationY: Float)
    fun reset()
    fun setPivotX(pivotX: Float)
    fun setPivotY(pivotY: Float)
    fun setTransformOrigin(transformOrigin: Long)
    fun setElevation(elevation: Float)
    fun setBlendMode(blendMode: Int)
    fun setColor(color: Long)
    fun setVisible(visible: Boolean)
    fun setSize(size: Long)
    fun setCameraDistance(cameraDistance: Float)
}
