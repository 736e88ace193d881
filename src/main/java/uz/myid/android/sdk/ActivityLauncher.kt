/*
 * Acts as an activity-result launcher whose launch call hands its input to the launcher held in
 * registry.a, so that property must be set before any launch.
 */
package uz.myid.android.sdk

import androidx.activity.result.ActivityResultLauncher

/**
 * Реализация [ActivityResultLauncher], передающая запуск лаунчеру из [Qd].
 * Метод [b] бросает исключение [UnsupportedOperationException].
 */
internal class ActivityLauncher<I, O>(
    private val registry: Qd<I>,
    private val callback: Yw4<Jd<I, O>>,
) : ActivityResultLauncher<I>() {

    override fun a(input: I) {
        // Throws IllegalStateException when registry.a is null, or when the forwarded call itself
        // evaluates to null.
        registry.a?.a(input)
            ?: error("Launcher has not been initialized")
    }

    @Deprecated("Registration is automatically handled by rememberLauncherForActivityResult")
    override fun b() {
        throw UnsupportedOperationException(
            "Registration is automatically handled by rememberLauncherForActivityResult"
        )
    }
}
