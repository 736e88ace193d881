package uz.myid.android.sdk

/** Sends "deposits_click" from the services screen: its deposits tile was tapped. */
class DepositsClickedEvent : AnalyticsEvent2(4, "deposits_click", "All_services")
