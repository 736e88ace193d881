/*
 * Picks a channel implementation from a capacity and overflow policy: the sentinels 0, -1, -2 and
 * Int.MAX_VALUE are matched first, and other capacities keep their size.
 */
package uz.myid.android.sdk

public fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): BufferedChannel<E> = when (capacity) {
    // rendezvous
    0 -> {
        // A zero-capacity request with a dropping policy becomes a one-slot conflated channel
        // instead of a rendezvous one.
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            BufferedChannel(0, null)
        else
            ConflatedBufferedChannel(1, onBufferOverflow, null)
        }

    // conflated
    -1 -> {
        // Conflated fixes the policy to DROP_OLDEST, so any other requested policy throws
        // IllegalArgumentException.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
    }

    // unlimited
    Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, null)

    // buffered with the default capacity
    -2 -> {
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, null)
        else
            ConflatedBufferedChannel(1, onBufferOverflow, null)
    }

    else -> {
            // With any policy other than SUSPEND, the requested size goes to a conflated channel.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(capacity, null)
            else
                ConflatedBufferedChannel(capacity, onBufferOverflow, null)
        }
    }
