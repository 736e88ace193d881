/*
 * Builds an analytics event from the credit event's value, passing "Credit" as the second argument
 * and null for the remaining four.
 */
package uz.myid.android.sdk

public class CreditItem(event: CreditEvent, flags: Int) :
    AnalyticsEvent8(event.value, "Credit", null, null, null, null)
