/*
 * A single-method functional interface, so a lambda taking a Context can implement attach.
 */
package uz.myid.android.sdk

import android.content.Context

fun interface ContextInitializer {

    fun attach(context: Context)
}
