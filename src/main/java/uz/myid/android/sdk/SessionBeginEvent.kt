/*
 * Analytics event named session_begin with no fields or overrides of its own.
 */
package uz.myid.android.sdk

class SessionBeginEvent : AnalyticsEvent2(6, "session_begin", null)
