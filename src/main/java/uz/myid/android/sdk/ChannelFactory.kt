/*
 * Creates ElementBuffer instances; createChannel builds a new one with a null argument on each
 * call.
 */
package uz.myid.android.sdk

object ChannelFactory {

    const val ZERO_CAPACITY = 0

    init {
        ElementBuffer<Any?>(0)
    }

    @JvmStatic
    fun <E> createChannel(): ElementBuffer<E> = ElementBuffer(null)
}
