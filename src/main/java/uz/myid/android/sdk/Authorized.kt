package uz.myid.android.sdk

/**
 * Marks an API method that is called before sign-in: its request is sent without the
 * Authorization header.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Authorized

typealias rg1 = Authorized
