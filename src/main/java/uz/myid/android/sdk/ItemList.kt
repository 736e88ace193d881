/*
 * Holds a mutable list of T items that starts empty.
 */
package uz.myid.android.sdk

class ItemList<T>
{
    val items: ArrayList<T> = ArrayList<T>()
}
