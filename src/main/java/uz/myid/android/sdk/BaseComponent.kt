package uz.myid.android.sdk

/**
 * A set of dependencies that a host (a parent fragment, the activity or the application) hands to
 * the screens below it; each screen asks for its own sub-interface by class.
 */
interface BaseComponent

typealias Deps = BaseComponent

typealias DependencyHolder = BaseComponent
