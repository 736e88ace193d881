package uz.myid.android.sdk

/**
 * Callback that writes the fixed value into the target on each invoke.
 */
class ValueSetterAction(private val target: ValueTarget<Any>,
                        private val value: Comparable<*>
) : () -> Unit {

    override fun invoke() {
        target.set(value)
    }
}
