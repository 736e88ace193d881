/*
 * Forwards each accepted model to every registered listener, casting each listener to
 * ValueListener first.
 */
package uz.myid.android.sdk

class BinderList : ListenerHolder2<RouteModel>(), ValueListener<Any> {
    override fun accept2(model: Any) {
        listeners.forEach { (it as ValueListener<Any>).accept2(model) }
    }
}
