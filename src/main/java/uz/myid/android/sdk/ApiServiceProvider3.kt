package uz.myid.android.sdk

/** The injector's provider (get() gives the dependency), under its shrunk name. */
typealias ApiServiceProvider3<T> = javax.inject.Provider<T>
