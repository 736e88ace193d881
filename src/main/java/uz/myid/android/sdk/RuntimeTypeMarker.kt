/*
 * Declares a marker annotation for classes that stays visible to reflection at runtime.
 */
package uz.myid.android.sdk

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeTypeMarker
