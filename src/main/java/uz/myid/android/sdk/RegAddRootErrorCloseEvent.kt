/*
 * Analytics event logged for the close click on a registration root error.
 */
package uz.myid.android.sdk

class RegAddRootErrorCloseEvent : AnalyticsEvent2(4, "reg_add_root_error_close_click", "Authorization, Registration")
