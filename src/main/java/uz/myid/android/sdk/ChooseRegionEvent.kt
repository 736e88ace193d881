package uz.myid.android.sdk

/**
 * Analytics event for choosing a region; the region is attached through getSelector.
 */
class ChooseRegionEvent(
    region: String
) : AnalyticsEvent2(
    4,
    "inst5_choose_region_selector_select",
    "Installment"
) {
    val regionFilter: RegionFilterLambda =
        RegionFilterLambda(region)

    public override fun getSelector(): Function1<MessageSink, Unit> = regionFilter
}
