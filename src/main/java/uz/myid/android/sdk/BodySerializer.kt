package uz.myid.android.sdk

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** The type a body is read as or written from: its class and, where known, its full type. */
data class BodySerializer(val type: KClass<*>, val kotlinType: KType? = null)

typealias TypeInfo = BodySerializer
