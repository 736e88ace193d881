package uz.myid.android.sdk

// Geopay button click
class GeopayButtonClickEvent : AnalyticsEvent(
    name = "geopay_button_category",
    category = "Geopay",
    flowCategory = AnalyticsCategory.PAYMENTS_FLOW_EVENT
)
