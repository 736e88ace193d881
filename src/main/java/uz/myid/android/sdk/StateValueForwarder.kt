/*
 * On each call, sends an animation's current value and its velocity, converted back from vector
 * form, to a two-argument callback.
 */
package uz.myid.android.sdk

class StateValueForwarder(onValue: (Any?, Any?) -> Unit) : (ValueAnimation) -> Unit {
    @JvmField
    val onValue: (Any?, Any?) -> Unit = onValue

    @JvmField
    val converter: TwoWayConverter<Any?, Any?> = VectorConverters.defaultConverter

    override fun invoke(animation: ValueAnimation) {
        val value = animation.valueState.value
        val velocity = converter.convertFromVector(animation.velocityVector)
        onValue(value, velocity)
    }
}
