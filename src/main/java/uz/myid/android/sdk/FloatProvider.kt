package uz.myid.android.sdk

/**
 * State holder that also exposes its current value as a primitive float.
 */
interface FloatProvider : StateHolder5<Float> {

    fun currentFloat(): Float
}
