package uz.myid.android.sdk

/**
 * A host that serves several deps interfaces at once, keyed by the interface asked for.
 * An implementation overrides one of [dependencies], [depsMap] and depsMap(); the others read it.
 */
interface DepsProvider : BaseComponent {
    val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = depsMap()

    fun depsMap(): Map<Class<out BaseComponent>, BaseComponent> = depsMap

    val depsMap: Map<Class<out BaseComponent>, BaseComponent>
        get() = dependencies
}

typealias DepsHolder = DepsProvider
typealias DepsContainer = DepsProvider
typealias ComponentDepsProvider = DepsProvider
typealias ComponentDepsHolder = DepsProvider
