/*
 * Callback that converts any Number to Long, truncating fractions, and stores it in the owner at
 * its fixed index.
 */
package uz.myid.android.sdk

class ValueChangeHandler(
    private val owner: IndexedValueStore,
    private val index: Int
) : Function1<Number, Any?> {
    override fun invoke(input: Number): Any? {
        val value = input.toLong()
        return with(owner) { updateValue(index, value) }
    }
}
