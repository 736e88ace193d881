package uz.myid.android.sdk

import android.os.Handler

/**
 * A view whose handler runs work on its thread.
 */
interface HostView {
    val handler: Handler?
}
