/*
 * A function object that returns a new UUID.randomUUID value on each call.
 */
package uz.myid.android.sdk

import java.util.UUID

internal object RandomUuidFactory : () -> UUID {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}
