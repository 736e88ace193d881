/*
 * An analytics event named auth_success, built from AnalyticsEvent2 with fixed arguments.
 */
package uz.myid.android.sdk

class AuthSuccessEvent : AnalyticsEvent2(6, "auth_success", null)
