/*
 * Resolves Compose's LocalLifecycleOwner by reflection, calling the static getter on the Compose
 * UI platform class. It falls back to a local whose default throws IllegalStateException in four
 * cases: the class or method is missing, the getter carries SerializationConstructor, the result
 * is not a ProvidableCompositionLocal, or anything else throws.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LocalLifecycleOwnerHolder {
    @Suppress("UNCHECKED_CAST")
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = try {
        val logger = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (logger.annotations.any { annotation: Annotation -> annotation is SerializationConstructor }) {
            staticCompositionLocalOf(MissingLifecycleOwner)
        } else {
            // Passing null to invoke works only because the getter is static; the as? cast checks
            // the class but not its type argument.
            logger.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
                ?: staticCompositionLocalOf(MissingLifecycleOwner)
        }
    } catch (e: Throwable) {
        staticCompositionLocalOf(MissingLifecycleOwner)
    }

    /**
     * Serves as the default factory, so reading the fallback local without a provider throws.
     */
    object MissingLifecycleOwner : () -> LifecycleOwner {
        override fun invoke(): LifecycleOwner {
            throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        }
    }
}
