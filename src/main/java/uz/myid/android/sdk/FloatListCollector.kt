/*
 * Adds the current PageScrollFraction value to a list and returns true only when that value was
 * not null.
 */
package uz.myid.android.sdk

class FloatListCollector(private val valueProvider: PageScrollFraction) : (MutableList<Float>) -> Boolean {
    override operator fun invoke(list: MutableList<Float>): Boolean {
        val float = valueProvider()
        return if (float == null) {
            false
        } else {
            list.add(float)
            true
        }
    }
}
