/*
 * Analytics event for viewing the registration add-root error, with its fixed name, category and
 * numeric argument 4.
 */
package uz.myid.android.sdk

class RegAddRootErrorView : AnalyticsEvent2(4, "reg_add_root_error_view", "Authorization, Registration")
