package uz.myid.android.sdk

/**
 * Marker annotation for classes and type uses.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeUseMarker
