/*
 * Extends ScreenDependencies13 with one more member: the balance content.
 */
package uz.myid.android.sdk

interface BalanceSource : ScreenDependencies13 {
    val content: BalanceContent
}
