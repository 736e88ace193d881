package uz.myid.android.sdk

/**
 * Marks the constructors and serializers that the serialization plugin wrote into a response class
 * (the constructor that takes the mask of the fields seen, and the class's serializer object).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class GeneratedApi
