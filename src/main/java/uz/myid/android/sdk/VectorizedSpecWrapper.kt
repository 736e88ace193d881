/*
 * Turns a delay and duration into a vector animation spec: init picks an eased or a uniform float
 * spec and wraps it in VectorSpecDelegate, and every query about duration, value, velocity or
 * target passes straight to that delegate. isTerminal is always false.
 */
package uz.myid.android.sdk

class VectorizedSpecWrapper<V : ValueVector>(
    delay: Float,
    duration: Float,
    easing: V?
) : MutableState<V> {
    private val delegate: VectorSpecDelegate<V>
    override val isTerminal: Boolean
        get() = false

    init {
        // With an easing, IndexedItemList gets delay, duration and easing; with null,
        // UniformItemProvider gets delay and duration only.
        val easingNew: FloatSpec = if (easing != null) {
            IndexedItemList(delay, duration, easing)
        } else {
            UniformItemProvider(delay, duration)
        }
        delegate = VectorSpecDelegate(easingNew)
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return delegate.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getTargetValue(initialValue: V, targetValue: V, initialVelocity: V): V {
        return delegate.getTargetValue(initialValue, targetValue, initialVelocity)
    }
}
