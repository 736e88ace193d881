/*
 * Throwable helpers. Adding a suppressed exception skips the throwable itself, which addSuppressed
 * rejects, and the stack trace can be rendered to a string.
 */
package uz.myid.android.sdk

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedException(exception: Throwable) {
    if (this != exception) {
        addSuppressed(exception)
    }
}

fun Throwable.stackTraceToString(): String {
    val source = StringWriter()
    val writer = PrintWriter(source)
    printStackTrace(writer)
    writer.flush()
    return source.toString()
}
