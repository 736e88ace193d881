package uz.myid.android.sdk

typealias FunctionWithResult<R> = kotlin.Function<R>
