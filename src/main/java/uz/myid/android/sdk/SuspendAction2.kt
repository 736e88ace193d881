/*
 * Extends CardsRepository4 with a single suspend run that returns Any.
 */
package uz.myid.android.sdk

interface SuspendAction2 : CardsRepository4 {
    suspend fun run(): Any
}
