/*
 * Region-selector event whose parameters, supplied by RegionFilterLambda, carry only the chosen
 * region, paired with the string "region".
 */
package uz.myid.android.sdk

class ChooseRegionEvent(
    region: String
) : AnalyticsEvent2(
    4,
    "inst5_choose_region_selector_select",
    "Installment"
) {
    val regionFilter: RegionFilterLambda =
        RegionFilterLambda(region)

    public override val params: Function1<MessageSink, Unit> get() = regionFilter
}
