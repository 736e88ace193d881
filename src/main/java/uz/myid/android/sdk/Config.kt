package uz.myid.android.sdk

import android.content.Context

/**
 * Where the bank's API lives, without a trailing slash. Set it with the system property
 * "bank.base.url" (runs and tests point it at the stand-in server on this machine).
 */
object Config {
    val BASE_URL: String
        get() = System.getProperty("bank.base.url", "http://127.0.0.1:8080").trimEnd('/')

    /** The application's context, handed over by the application as it starts. */
    @Volatile
    private var applicationContext: Context? = null

    fun setApplicationContext(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    fun getApplicationContext(): Context =
        checkNotNull(applicationContext) { "The application has not started" }
}
