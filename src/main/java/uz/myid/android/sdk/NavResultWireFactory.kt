package uz.myid.android.sdk

import dagger.internal.Factory

/** Dagger's factory of [NavResultWire]: each get() makes a new wire. */
class NavResultWireFactory : Factory<NavResultWire> {
    override fun get(): NavResultWire = NavResultWire()

    object InstanceHolder {
        @JvmField
        val INSTANCE = NavResultWireFactory()
    }
}
