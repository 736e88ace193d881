/*
 * Small helpers for integer arithmetic, random identifiers and string joining. Null checks go
 * through Kotlin's Intrinsics, which throw on null and name the given expression or parameter.
 */
package uz.myid.android.sdk

import android.os.Bundle
import java.util.UUID
import kotlin.jvm.internal.Intrinsics

// Twice the integer quotient, plus the addend.
fun doubledQuotientPlus(value: Int, divisor: Int, addend: Int): Int {
    // Integer division truncates: value 7, divisor 2 and addend 1 give 3 + 3 + 1 = 7. A divisor of
    // 0 throws ArithmeticException.
    val quotient = value / divisor
    return quotient + quotient + addend
}

fun checkedClassName(bundle: Bundle?, bundleExpression: String, type: Class<*>, nameExpression: String): String {
    Intrinsics.checkNotNullExpressionValue(bundle, bundleExpression)
    val name = type.name
    Intrinsics.checkNotNullExpressionValue(name, nameExpression)
    return name
}

fun randomUuidString(expression: String): String {
    val value = UUID.randomUUID().toString()
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}

fun appendBoth(builder: StringBuilder, first: String?, second: String?): String {
    // A null argument is appended as the text null.
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun passToSink(owner: SinkProvider?, parameterName: String, value: String?) {
    Intrinsics.checkNotNullParameter(owner, parameterName)
    owner!!.sink().accept(value)
}
