// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links-ktx), which no
// registry here serves. There is no link service: an intent never carries a pending dynamic link,
// so the task completes at once with none.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The link a dynamic link opened the app with. */
class PendingDynamicLinkData(val link: Uri?)

class FirebaseDynamicLinks private constructor() {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
