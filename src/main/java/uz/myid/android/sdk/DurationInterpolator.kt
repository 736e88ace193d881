/*
 * Gives a RangedProvider whose evaluation is delegated to an InterpolatorDelegate over a
 * SplineSource built from maxValue, minValue and the converter. Its duration does not depend on
 * the values passed in, and it always reports itself as disabled.
 */
package uz.myid.android.sdk

internal class DurationInterpolator<V : Interpolatable>(
    override val maxValue: Int,
    override val minValue: Int,
    converter: FloatConverter
) : RangedProvider<V> {
    
    private val delegate = InterpolatorDelegate(SplineSource(maxValue, minValue, converter))
    
    override val isEnabled: Boolean
        get() = false
    
    override fun evaluate(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.evaluate(playTime, initialValue, targetValue, initialVelocity)
    }
    
    override fun evaluateInverse(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.evaluateInverse(playTime, initialValue, targetValue, initialVelocity)
    }
    
    override fun duration(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // The duration is the sum of both bounds times 1,000,000, so maxValue 300 and minValue 0
        // give 300,000,000.
        return (maxValue + minValue) * 1_000_000L
    }
    
    override fun interpolate(initialValue: V, targetValue: V, initialVelocity: V): V {
        val playTime = duration(initialValue, targetValue, initialVelocity)
        // The result is the inverse evaluation at full duration, which is the end state of the
        // run.
        return delegate.evaluateInverse(playTime, initialValue, targetValue, initialVelocity)
    }
    
}
