/*
 * An analytics event on the Main screen whose name the caller supplies.
 */
package uz.myid.android.sdk

class MainScreenEvent(eventName: String) :
    BaseAnalyticsEvent(4, eventName, "Main")
