/*
 * Handles clicks on a banner inside a WarnerDialogFragment and chooses the action from the integer
 * actionCode given at construction. Codes 0, 1 and 11 push a wallet screen through the activity's
 * fragment manager, and codes 1 and 11 also send an analytics event tagged with a screen name.
 * Code 30001 sends the user to an app store page. The final else pairs only with the 30001 check,
 * so the host dialog is dismissed for every code except 30001.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

class BannerClickListener2(
    val actionCode: Int,
    val host: WarnerDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (actionCode == 0) {
            host.requireActivity().supportFragmentManager.openFragment(
                WalletFragment(),
                true,
                true
            )
        }

        // Codes 1 and 11 open the same AddWalletFragment and differ only in the logged product
        // value and screen name.
        if (actionCode == 1) {
            host.requireActivity().supportFragmentManager.openFragment(
                AddWalletFragment(),
                true,
                true
            )

            AppContainer.instance.analytics.send(
                ExchangeLog(
                    ExchangeProduct.MAIN_BANNER_POPUP_CONTINUE.value,
                    screenName = "Main"
                )
            )
        }

        if (actionCode == 11) {
            host.requireActivity().supportFragmentManager.openFragment(
                AddWalletFragment(),
                true,
                true
            )

            AppContainer.instance.analytics.send(
                ExchangeLog(
                    ExchangeProduct.ALL_SERVICES_POPUP_CONTINUE.value,
                    screenName = "All_services"
                )
            )
        }



        if (actionCode == 30001) {
            val service = host.requireActivity().packageManager
            // The store listing is opened only when the Play Store app is installed and enabled
            val isPlayStoreEnabled = try {
                service.getApplicationInfo("com.android.vending", 0).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            // When the Play Store is enabled, the Play listing opens, and if that launch throws,
            // the web page opens instead; otherwise the AppGallery page opens.
            if (isPlayStoreEnabled) {
                try {
                    host.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID")
                        )
                    )
                } catch (ignored: Exception) {
                    host.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://retail-bank.example/mobile-app/")
                        )
                    )
                }
            } else {
                host.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://appgallery.huawei.com/app/APPGALLERY_APP_ID")
                    )
                )
            }
        } else {
            // Runs for codes 0, 1, 11 and any unknown code after their navigation; for 30001 the
            // dialog stays open.
            host.dismiss()
        }
    }
}
