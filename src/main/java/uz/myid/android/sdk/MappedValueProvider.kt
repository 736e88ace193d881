/*
 * Supplier that reads the source's current value on each call and converts it with
 * amountToLongAmount.
 */
package uz.myid.android.sdk

internal class MappedValueProvider(
    private val source: ValueSource,
) : () -> Any? {
    override fun invoke(): Any? {
        return source.value().amountToLongAmount()
    }
}
