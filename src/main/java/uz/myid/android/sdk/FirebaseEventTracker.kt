/*
 * Sends AnalyticsEvent2 events to Firebase Analytics, copying the parameter map into a Bundle
 * first; callers are expected to check accepts before calling logEvent.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(
    context: Context,
) : EventTracker() {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun accepts(event: Any): Boolean = event is AnalyticsEvent2

    override fun logEvent(event: Any, params: ViewParamsMap) {
        // Throws ClassCastException for any event that accepts would reject.
        event as AnalyticsEvent2
        val paramMap = params
        val paramBundle = Bundle(paramMap.size)
        for ((name, tag) in paramMap) {
            // Numbers are stored as their toString text and null as a null string; any other type,
            // such as a List, fails with IllegalStateException from error.
            when (tag) {
                null -> paramBundle.putString(name, null)
                is Boolean -> paramBundle.putBoolean(name, tag)
                is Char -> paramBundle.putChar(name, tag)
                is Byte, is Double, is Float, is Int, is Long, is Short,
                -> paramBundle.putString(name, tag.toString())

                is CharSequence -> paramBundle.putCharSequence(name, tag)
                else -> error("Illegal type of value for insertion into the bundle: ${tag::class.java.simpleName}")
            }
        }
        firebaseAnalytics.logEvent(paramBundle, event.name)
    }
}
