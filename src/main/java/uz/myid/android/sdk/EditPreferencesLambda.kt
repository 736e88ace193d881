/*
 * Copies the given preferences into a new MutablePreferences, runs the transform on that copy,
 * then returns the changed copy.
 */
package uz.myid.android.sdk

public class EditPreferencesLambda(
    val transform: suspend (MutablePreferences) -> Unit
) : suspend (Preferences) -> MutablePreferences {
    override suspend fun invoke(preferences: Preferences): MutablePreferences =
        MutablePreferences(preferences.asMap().toMutableMap(), false).also {
            transform(it)
        }
}
