/*
 * Fixes Store3's three type arguments to ScreenEvent5, TransferContractState and ScreenEffect.
 */
package uz.myid.android.sdk

interface ServiceContract2 :
    Store3<ScreenEvent5, TransferContractState, ScreenEffect>
