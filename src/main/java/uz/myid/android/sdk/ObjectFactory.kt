/*
 * Singleton factory that builds a new MyHomeAdapter on each call, typed as Any.
 */
package uz.myid.android.sdk

object ObjectFactory : Function0<Any> {
    override fun invoke(): Any {
        return MyHomeAdapter()
    }
}
