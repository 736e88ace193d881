package uz.myid.android.sdk

/** The base class of the compiled function references, as the shrunk build names it. */
typealias FunctionReferenceBase = kotlin.jvm.internal.FunctionReferenceImpl
