/*
 * Navigation contract for auth and shared screens. Language selection returns a ResultLoader of
 * NavResult, while the other methods open secret code screens, flows, URLs or activities, dismiss
 * a screen, or go back.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

interface Navigator3 {
    fun openLanguageSelect(args: SelectLanguageArgs): ResultLoader<NavResult>

    fun openScreen(context: Context, screen: androidx.fragment.app.FragmentActivity)

    fun openUrl(context: Context, url: String)

    fun openSecretCode(
        phoneNumber: String,
        scenario: PageStep,
        hashCode: String?
    )

    fun openFlow(flow: String, step: AuthStep, hashCode: String?, pinfl: String?)

    fun dismissScreen(screen: androidx.fragment.app.FragmentActivity)

    fun goBack()

}
