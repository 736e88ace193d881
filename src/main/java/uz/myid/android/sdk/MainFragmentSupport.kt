package uz.myid.android.sdk

import androidx.core.view.WindowInsetsControllerCompat

/** A fragment's store holder, built when the fragment reaches the given state (MainFragment). */
typealias StoreLazy<S> = StoreLazyDelegate<S>

/** Light system bars (dark icons) when [light], dark bars otherwise; both bars alike. */
fun WindowInsetsControllerCompat.applyLightAppearance(light: Boolean) {
    isAppearanceLightStatusBars = light
    isAppearanceLightNavigationBars = light
}
