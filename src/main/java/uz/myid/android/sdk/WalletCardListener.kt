/*
 * Lets callers name the cards bottom sheet's SelectionListener as WalletCardListener.
 */
package uz.myid.android.sdk

typealias WalletCardListener = CardsBottomSheetFragment.SelectionListener
