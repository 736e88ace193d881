/*
 * Sealed effects: entered text, which may be null, a chosen date, add-card success, or exit.
 */
package uz.myid.android.sdk

import java.time.LocalDate

sealed interface Effect {
    class TextEntered(val text: String?) : Effect

    class DateChanged(val date: LocalDate) : Effect

    data object AddCardRequestSucceeded : Effect

    data object ExitAmirsoyAddSkiPassCardScreen : Effect
}
