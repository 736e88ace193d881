/*
 * Supplies an onboarding IconValue with no resource id, whose URL is the fixed base followed by
 * the language and ".webp".
 */
package uz.myid.android.sdk

class MyHomeOnboardingImage(language: String) : StateHolderProvider2 {

    private companion object {
        private const val imageUrl = "https://cdn.bank.example/form-ms/onboarding_files/onboarding_myhome_"
    }

    override val stateHolder = IconValue(
        iconResId = null,
        iconUrl = "$imageUrl$language.webp"
    )
}
