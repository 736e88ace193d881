package uz.myid.android.sdk

import java.lang.reflect.Method

typealias InvocationTag = retrofit2.Invocation

val InvocationTag.method: Method
    get() = method()
