/*
 * Wraps a producer of an mm4 and forwards most calls to the instance it produces. That instance is
 * built on first use only.
 */
package uz.myid.android.sdk

class LazySerialDescriptor(producer: () -> mm4) : mm4 {
    /**
     * The default lazy mode is synchronized, so producer runs at most once, on the first forwarded
     * call.
     */
    private val _descriptor: mm4 by lazy(producer)
    private val descriptor: mm4 get() = _descriptor

    override fun i(): String = descriptor.i()
    override fun d(): tm4 = descriptor.d()
    override fun e(): Int = descriptor.e()
    /**
     * j, isInline and b return fixed answers without reading the produced instance, so these calls
     * never run producer.
     */
    override fun j(): List<Annotation> = emptyList()
    override fun isInline(): Boolean = false
    override fun b(): Boolean = false
    override fun c(name: String): Int = descriptor.c(name)
    override fun f(index: Int): String = descriptor.f(index)
    override fun g(index: Int): List<Annotation> = descriptor.g(index)
    override fun h(index: Int): mm4 = descriptor.h(index)
    override fun k(index: Int): Boolean = descriptor.k(index)
}
