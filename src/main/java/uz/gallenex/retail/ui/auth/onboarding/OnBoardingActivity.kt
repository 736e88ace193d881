/*
 * Activity that, when created, runs its base class's setup first and then shows the onboarding
 * layout.
 */
package uz.gallenex.retail.ui.auth.onboarding

import android.os.Bundle
import uz.anormobile.retail.R
import uz.myid.android.sdk.EB

class OnBoardingActivity : EB() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
    }
}
