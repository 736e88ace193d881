/*
 * Acts as both a component factory and a failure listener, and kind chooses the behavior. Kind 0
 * uses the installations registrar. Kind 1 builds a component from a set plus one shared holder.
 * Any other value uses the sessions registrar.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

class RegistrarAdapter(private val kind: Int) : ComponentFactory, OnFailureListener {

    override fun create(container: ComponentContainer): Any? = when (kind) {
        0 -> FirebaseInstallationsRegistrar.a(container as ComponentRegistry)
        1 -> {
            val activities = (container as ComponentRegistry).setOf(ComponentType::class.java)
            // lazily created shared instance, double-checked under the class lock
            var lifecycle  = DependencyHolder.instance
            if (lifecycle == null) {
                lifecycle = synchronized(DependencyHolder::class.java) {
                    // The field is read again inside the lock so that two threads that both passed
                    // the null check still create only one holder.
                    DependencyHolder.instance ?: DependencyHolder().also { DependencyHolder.instance = it }
                }
            }
            ComponentImpl(activities, lifecycle)
        }
        else -> FirebaseSessionsRegistrar.a(container as ComponentRegistry)
    }

    /**
     * Only kind 0 logs the failure message, and every other kind ignores it.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> HumoPayFragment.INITIAL_STATE.logVerbose("FirebaseMessaging.getInstance().token fail-> ${e.message}")
            else -> {
                // failure is ignored
            }
        }
    }
}
