/*
 * Fixes Store3's type parameters to WalletScreenAction, LoadingModel and Screen.
 */
package uz.myid.android.sdk

interface FeatureStore : Store3<WalletScreenAction, LoadingModel, Screen>
