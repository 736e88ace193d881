package uz.myid.android.sdk

// Geopay button click
class GeopayButtonClickEvent : AnalyticsEvent(
    name = "geopay_button_category",
    screenName = "Geopay",
    category = AnalyticsCategory.PAYMENTS_FLOW_EVENT
)
