package uz.myid.android.sdk

/** The shrunk build's name for kotlinx.coroutines' MutableSharedFlow (events a screen collects). */
typealias Vp4<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
