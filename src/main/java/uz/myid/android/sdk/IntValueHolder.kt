/*
 * A CardModel2 that carries only an integer identifier.
 */
package uz.myid.android.sdk

class IntValueHolder(
    val identifier: Int,
) : CardModel2
