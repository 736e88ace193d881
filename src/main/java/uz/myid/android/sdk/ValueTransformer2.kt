/*
 * Hooks that each take a value and return an adjusted one, for ints, fonts, value nodes and
 * counts; fonts may be null both ways.
 */
package uz.myid.android.sdk

interface ValueTransformer2 {

    fun adjustInt(value: Int): Int
    fun adjustFont(font: FontLoader?): FontLoader?
    fun adjustValue(value: ValueNode): ValueNode
    fun adjustCount(count: Int): Int
}
