package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * The hosts above [fragment] that may serve deps: its parent fragments, nearest first, then its
 * activity and the application.
 */
fun parentDeps(fragment: Fragment): List<BaseComponent> {
    val walker = FragmentHostWalker()
    walker.parent = fragment.parentFragment
    walker.activity = fragment.activity
    walker.application = walker.activity?.application
    return walker.asSequence().filterIsInstance<BaseComponent>().toList()
}

@JvmName("parentDepsOf")
fun Fragment.parentDeps(): List<BaseComponent> = parentDeps(this)

fun collectFragmentHosts(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

@JvmName("collectFragmentHostsOf")
fun Fragment.collectFragmentHosts(): List<BaseComponent> = parentDeps(this)

fun Fragment.allParentDeps(): List<BaseComponent> = parentDeps(this)

/** The deps that [map] holds under [type], or null. */
fun findDeps(type: Class<out BaseComponent>, map: Map<Class<out BaseComponent>, BaseComponent>): BaseComponent? =
    map[type]

fun depsFromMap(type: Class<out BaseComponent>, map: Map<Class<out BaseComponent>, BaseComponent>): BaseComponent? =
    findDeps(type, map)

/** The deps that [provider] serves under [type] when [scope] asks, or null. */
fun findDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(type, provider.dependencies)

fun resolveDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)

/** The hosts that may serve a fragment's deps: see [parentDeps]. */
object DepsTree {
    fun parentsOf(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
}

/** The text of a deps lookup failure: the class, then what went wrong. */
object ErrorMessages {
    fun withClass(type: Class<*>, message: String): String = "$type$message"
}

object DepsLookup {
    fun find(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>) = findDeps(provider, scope, type)

    fun findDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>) =
        uz.myid.android.sdk.findDeps(provider, scope, type)

    fun resolve(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>) = findDeps(provider, scope, type)
}

@JvmName("findDepsOf")
fun DepsProvider.findDeps(scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(this, scope, type)

@JvmName("resolveDepsOf")
fun DepsProvider.resolveDeps(scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(this, scope, type)

/**
 * The [type] that serves [fragment]: the first of its parents, then the fragment itself, that is
 * one or whose provider serves one. A provider that serves another type under [type] is a wiring
 * error, and so is finding none.
 */
fun <T : BaseComponent> findDeps(fragment: Fragment, type: Class<T>): T =
    (parentDeps(fragment) + listOfNotNull(fragment as? BaseComponent)).firstNotNullOfOrNull { host ->
        when {
            type.isInstance(host) -> type.cast(host)
            host is DepsProvider -> findDeps(host, fragment, type)?.let { found ->
                require(type.isInstance(found)) {
                    "Another deps instance is associated instead of requested.\n" +
                        "Requested: ${type.name}, received: ${found.javaClass.name}"
                }
                type.cast(found)
            }
            else -> null
        }
    } ?: throw IllegalStateException("$type can not be provided from the parent")

inline fun <reified T : BaseComponent> findDeps(fragment: Fragment): T = findDeps(fragment, T::class.java)

@JvmName("findDepsFrom")
inline fun <reified T : BaseComponent> Fragment.findDeps(): T = findDeps(this, T::class.java)

inline fun <reified T : BaseComponent> requireDeps(fragment: Fragment): T = findDeps(fragment, T::class.java)

@JvmName("requireDepsFrom")
inline fun <reified T : BaseComponent> Fragment.requireDeps(): T = findDeps(this, T::class.java)

/** A deps map that [fill] builds on first read. */
fun buildDepsMap(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) =
    buildWrappedMap(fill)

fun lazyDepsMap(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) = buildWrappedMap(fill)

object ColorFactory {
    fun lazyDependencies(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) =
        buildWrappedMap(fill)

    fun lazyMap(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) = buildWrappedMap(fill)
}

// The same lookup under the names that the PIN and code word screens use.
typealias ComponentDependencies = BaseComponent
typealias ComponentDependenciesProvider = DepsProvider

fun dependencyParents(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

fun collectParentDeps(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

fun findAssociatedDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)

fun findDependencies(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)

fun findProvidedDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)
