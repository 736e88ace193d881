/*
 * Functional interface that maps an ItemModel to an integer count and can be given as a lambda.
 */
package uz.myid.android.sdk

internal fun interface ItemCountProvider {

    fun count(item: ItemModel): Int

}
