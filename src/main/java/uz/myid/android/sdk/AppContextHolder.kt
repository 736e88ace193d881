/*
 * Wraps an Android Context in a holder that exposes it unchanged.
 */
package uz.myid.android.sdk

import android.content.Context

class AppContextHolder(val context: Context)
