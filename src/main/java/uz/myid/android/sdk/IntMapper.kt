/*
 * Contract for four separate integer-to-integer mappings, each taking one Int and returning one
 * Int.
 */
package uz.myid.android.sdk

interface IntMapper {
    fun mapFirst(input: Int): Int
    fun mapSecond(input: Int): Int
    fun mapThird(input: Int): Int
    fun mapFourth(input: Int): Int
}
