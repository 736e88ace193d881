/*
 * Creates threads that all share one fixed name and the given daemon flag. Non-daemon threads keep
 * the JVM alive.
 */
package uz.myid.android.sdk

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String, val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        thread.isDaemon = daemon
        return thread
    }
}
