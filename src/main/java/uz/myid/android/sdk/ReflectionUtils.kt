/*
 * Wraps class lookup, method lookup and method invocation so that failures come back as null.
 * Expected misses (ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
 * InvocationTargetException) return null silently. Any other Throwable is passed to
 * CrashGuard.report under ReflectionUtils. Every method first checks CrashGuard.isReported for
 * that class and returns null at once when it is true.
 */
package uz.myid.android.sdk

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

internal object ReflectionUtils {

    internal fun classForName(className: String): Class<*>? {
        if (CrashGuard.isReported(ReflectionUtils::class.java)) {
            return null
        }

        return try {
            try {
                return Class.forName(className)
            } catch (_: ClassNotFoundException) {
                return null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    internal fun getDeclaredMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashGuard.isReported(ReflectionUtils::class.java)) {
            return null
        }

        return try {
            try {
                // Finds a method of any visibility declared on clazz itself, but not inherited
                // ones.
                return clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    internal fun getPublicMethodOrNull(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashGuard.isReported(ReflectionUtils::class.java)) {
            return null
        }

        return try {
            try {
                // Finds only public methods, including inherited ones.
                return clazz.getMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                return null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }

    internal fun invokeMethod(
        clazz: Class<*>,
        obj: Any?,
        method: Method,
        vararg args: Any
    ): Any? {
        if (CrashGuard.isReported(ReflectionUtils::class.java)) {
            return null
        }

        return try {
            // A null obj is passed as null, as a static method needs. An obj that is not a clazz
            // instance makes cast throw ClassCastException, which is reported.
            val targetObject: Any? = obj?.let { clazz.cast(obj) }
            try {
                return method.invoke(targetObject, *args)
            } catch (_: IllegalAccessException) {
                return null
            } catch (_: InvocationTargetException) {
                return null
            }
        } catch (t: Throwable) {
            CrashGuard.report(ReflectionUtils::class.java, t)
            null
        }
    }
}
