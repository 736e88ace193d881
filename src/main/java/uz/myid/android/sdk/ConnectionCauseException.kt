/*
 * ConnectException that also carries a cause, supplied by overriding the cause property because
 * the superclass constructor takes only a message.
 */
package uz.myid.android.sdk

import java.net.ConnectException

internal class ConnectionCauseException(
    message: String,
    override val cause: Throwable?
) : ConnectException(message)
