// Stand-in for Google Play services' SMS Retriever API (play-services-auth-api-phone), which no
// registry here serves: the broadcast action and extras that the app's SMS receivers read. No
// Play services run on this host, so no retrieved SMS is ever broadcast.
package com.google.android.gms.auth.api.phone

object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
}
