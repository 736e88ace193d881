/*
 * An analytics event built only from fixed constructor values, with no parameters of its own.
 */
package uz.myid.android.sdk

internal class InstallmentRegionFeature : AnalyticsEvent2(
    4,
    "inst5_choose_region_selector_click",
    "Installment",
)
