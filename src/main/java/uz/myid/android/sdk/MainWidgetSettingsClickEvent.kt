package uz.myid.android.sdk

// Screen: Main
class MainWidgetSettingsClickEvent : AnalyticsEvent2(4, "main_widget_settings_click", "Main")
