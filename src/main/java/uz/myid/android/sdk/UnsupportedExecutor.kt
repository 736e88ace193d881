/*
 * An Executor whose execute and toString both throw NullPointerException, so it never runs a task.
 */
package uz.myid.android.sdk

import java.util.concurrent.Executor

internal class UnsupportedExecutor : Executor {

    override fun execute(command: Runnable) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }

}
