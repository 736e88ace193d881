/*
 * Event loop bound to the given thread, which it exposes through the overridden thread property.
 */
package uz.myid.android.sdk

class ThreadDispatcher(override val thread: Thread) : EventLoopBase()
