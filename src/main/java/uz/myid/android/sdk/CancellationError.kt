/*
 * A CancellationException subtype whose only data is the message string.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class CancellationError(message : String) : CancellationException(message)
