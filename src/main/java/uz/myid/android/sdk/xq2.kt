package uz.myid.android.sdk

/** The shrunk build's name for Kotlin's lambda base class (its arity as the argument), for lambdas returning a value. */
typealias xq2 = kotlin.jvm.internal.Lambda<Any>
