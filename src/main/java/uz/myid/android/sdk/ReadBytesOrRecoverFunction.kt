/*
 * kind 0 feeds every byte of a ByteSource to block and returns true; any other kind maps a
 * Throwable through block.
 */
package uz.myid.android.sdk

class ReadBytesOrRecoverFunction(
    val kind: Int,
    val block: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val buffer = p1 as ByteSource
            while (!buffer.exhausted()) {
                block.invoke(buffer.readByte())
            }
            true
        }

        else -> {
            val throwable = p1 as Throwable
            runCatching {
                // The result is kept only when its message matches the original's message or the
                // original's toString; otherwise, or if anything throws, the result is null.
                val raw = (block.invoke(throwable) as Throwable)
                if (throwable.message != raw.message &&
                    raw.message != throwable.toString()
                ) null else raw
            }.getOrNull()
        }
    }
}
