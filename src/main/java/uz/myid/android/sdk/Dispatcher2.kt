/*
 * Contract to reset, accept any event object and build a je2 from an r04 and an optional argument.
 */
package uz.myid.android.sdk

interface Dispatcher2 {
    fun reset()

    fun onEvent(item: Any)

    fun createRequest(observer: r04, arg: Any?): je2
}
