package uz.myid.android.sdk

/** A call's answer with a body, as the repositories' callers name it. */
typealias ApiSuccess<T> = ApiSuccess2<T>

/** The body of the answer, under the other name its callers read. */
val <T> ApiSuccess2<T>.value: T get() = data
