package uz.myid.android.sdk

import kotlin.reflect.KClass

object StateFactory {
    fun notFoundMessage(type: KClass<*>): String = "Serializer for class '${type.simpleName}' is not found."
}
