/*
 * Fixed analytics event with a constant name in the Installment group.
 */
package uz.myid.android.sdk

class InstallmentInfoAdditionalClickEvent: AnalyticsEvent2(
    4,
    "inst_info_additional_click", "Installment"
)
