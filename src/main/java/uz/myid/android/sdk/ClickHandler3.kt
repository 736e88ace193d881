/*
 * One click listener serves two buttons of MainMenuFragment: action 0 navigates back, and any
 * other value opens a fixed privacy-policy page through an ACTION_VIEW intent.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View

internal class ClickHandler3(
    val fragment: MainMenuFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) = when (action) {
        0 -> {
            fragment.navigateBack()
        }
        else -> {
            fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.bank.example/privacy-policy/")
                )
            )
        }
    }
}
