/*
 * Wraps an AmountHolder so it can travel as a NavResult.
 */
package uz.myid.android.sdk

class BalanceHolderProvider(val balanceHolder: AmountHolder) : NavResult
