package uz.myid.android.sdk

/**
 * Marks members that are kept only for generated or framework callers.
 */
@Retention(AnnotationRetention.BINARY)
annotation class SerializationConstructor
