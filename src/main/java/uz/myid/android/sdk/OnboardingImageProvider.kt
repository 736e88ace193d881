/*
 * Supplies the onboarding image, whose URL inserts the language string as given into the file
 * name.
 */
package uz.myid.android.sdk

internal class OnboardingImageProvider(
    language: String,
) : StateHolderProvider2 {
    override val stateHolder: ImageInfo = ImageInfo(
        url = "https://cdn.bank.example/form-ms/onboarding_files/onboarding_mobile_$language.webp"
    )
}
