package uz.myid.android.sdk

/** The base class of the compiled lambdas, as the shrunk build names it for those that return Unit. */
typealias LambdaBase = kotlin.jvm.internal.Lambda<Unit>

typealias Lambda = LambdaBase
