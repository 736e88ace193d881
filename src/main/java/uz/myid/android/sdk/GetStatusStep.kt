/*
 * Analytics event that fixes the base class's number and names for GetStatus.
 */
package uz.myid.android.sdk

class GetStatusStep :
    AnalyticsEvent2(4, "getstatus_next_main", "GetStatus")
