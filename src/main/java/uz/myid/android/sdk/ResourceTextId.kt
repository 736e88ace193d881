/*
 * A CardModel2 that carries just an Android resource id.
 */
package uz.myid.android.sdk

class ResourceTextId(
    val resId: Int
) : CardModel2
