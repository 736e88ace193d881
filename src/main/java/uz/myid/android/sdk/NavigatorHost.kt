/*
 * State holder that also exposes a navigator of type WithdrawalLimitedStore.
 */
package uz.myid.android.sdk

internal interface NavigatorHost : StateHolder7 {
    val navigator: WithdrawalLimitedStore
}
