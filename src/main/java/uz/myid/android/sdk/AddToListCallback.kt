/*
 * Wraps a list as a one-argument function that appends each received string to it.
 */
package uz.myid.android.sdk

internal class AddToListCallback(
    private val list: ArrayList<String>
) : Function1<String, Unit> {
    override fun invoke(item: String) = addItem(item)

    fun addItem(it: String) {
        list.add(it)
    }
}
