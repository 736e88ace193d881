/*
 * Extends ScreenComponent9 with a getResult call that returns a CreditMaturityDateStore.
 */
package uz.myid.android.sdk

internal interface ResultProvider2 : ScreenComponent9 {
    fun getResult(): CreditMaturityDateStore
}
