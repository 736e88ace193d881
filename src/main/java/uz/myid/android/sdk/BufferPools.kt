/*
 * Shared pool whose factory creates a new 4096-byte array whenever the pool needs one.
 */
package uz.myid.android.sdk

object BufferPools {
    val BUFFER_POOL = ByteArrayPoolFactory()

    class ByteArrayPoolFactory : InstancePool<ByteArray>() {
        override fun createBuffer(): ByteArray {
            return ByteArray(4096)
        }
    }
}
