package uz.myid.android.sdk

/** A call's answer without a body (or a 204): a success that carries no data. */
typealias ValueHolder4<T> = Empty<T>
