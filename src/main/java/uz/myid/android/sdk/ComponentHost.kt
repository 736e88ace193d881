/*
 * Host interface that also exposes a credit-rate feature component.
 */
package uz.myid.android.sdk

internal interface ComponentHost : BaseComponentHost {
    val component: CreditRateFeature
}
