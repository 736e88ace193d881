package uz.myid.android.sdk

/** The analytics events of the second-device sheets that a user who is no client sees at sign-in. */
class NewDeviceInfoShownEvent : AnalyticsEvent2("second_device_new_device_view", "SecondDevice")

class NewDeviceInfoConfirmClickEvent : AnalyticsEvent2("second_device_new_device_confirm_click", "SecondDevice")

class NewDeviceInfoCancelClickEvent : AnalyticsEvent2("second_device_new_device_cancel_click", "SecondDevice")

class ConfirmDeactivateShownEvent : AnalyticsEvent2("second_device_deactivate_view", "SecondDevice")

class DeactivateConfirmClickEvent : AnalyticsEvent2("second_device_deactivate_confirm_click", "SecondDevice")

class DeactivateCancelClickEvent : AnalyticsEvent2("second_device_deactivate_cancel_click", "SecondDevice")

class DeactivateErrorShownEvent : AnalyticsEvent2("second_device_deactivate_error_view", "SecondDevice")

class DeactivateErrorCloseClickEvent : AnalyticsEvent2("second_device_deactivate_error_close_click", "SecondDevice")

/** The face-check offer that a client signing in from a new device sees. */
class ClientSecondDeviceShownEvent : AnalyticsEvent2("sms_checkface_view", "Sms")
