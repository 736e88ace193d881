package uz.myid.android.sdk

import android.content.Context

/** The name a card application's method is shown under, in the app's language. */
fun getLocalizedCardName(context: Context, methodName: String): String = methodName.getLocalizedCardName(context)

/** An ISO date such as 2024-01-31T09:05:00.000+0500 as 31.01.2024. */
fun formatIsoDateToDotted(date: String): String = date.formatIsoDateToDotted()
