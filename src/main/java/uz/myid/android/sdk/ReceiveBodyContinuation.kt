/*
 * Reads packets from content.a in a loop, copying each to a while a.b() is false and appending it
 * to a builder; once content.a.i() is true it rethrows any throwable from f() or passes the built
 * result to sink.a, and any failure goes to sink.a.b before being rethrown.
 */
package uz.myid.android.sdk

suspend fun We5.receiveBody(content: U00, sink: U00.a) {
    var contentBuilder = BZ()
    try {
        while (true) {
            if (content.a.i()) {
                content.a.f()?.let { throw it }
                sink.a.y(FE.E(contentBuilder.e(), -1))
                return
            }

            val origin = content.a
            // When the size reads zero, h(1) is called before the size is read again for this
            // packet.
            if (origin.g().e().c.toInt() == 0) origin.h(1)

            val packetSize = origin.g().e().c.toInt()
            val receivedPacket = c10.e(origin, packetSize)

            // copy the packet to the writer channel while it is open; write failures are ignored
            try {
                if (!a.b()) {
                    a.c().c0(receivedPacket.peek())
                    r10.p(a)
                    a.a()
                }
            } catch (ignored: Exception) {
            }
            // The packet is appended even when the copy above failed.
            contentBuilder.c0(receivedPacket)
        }
    } catch (cause: Throwable) {
        sink.a.b(cause)
        throw cause
    }
}
