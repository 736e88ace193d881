// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// here serves. It keeps only the members the app calls; events go to the debug log, not to a
// server.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import timber.log.Timber

class FirebaseAnalytics private constructor() {

    fun logEvent(params: Bundle, name: String) {
        Timber.d("analytics event %s %s", name, params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
