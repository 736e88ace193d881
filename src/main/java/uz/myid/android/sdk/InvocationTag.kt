/*
 * Exposes a Retrofit invocation's reflected service method as a property.
 */
package uz.myid.android.sdk

import java.lang.reflect.Method
import retrofit2.Invocation

val Invocation.method: Method
    get() = method()
