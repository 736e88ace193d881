/*
 * Cicerone navigator for MainActivity that treats any screen implementing CountedItem as a page of
 * the activity's view pager rather than as a fragment. A forward to such a screen switches the
 * pager to the index returned by count(), while replace and backTo reject such a screen with
 * UnsupportedOperationException. All other screens fall through to AppNavigator's fragment
 * handling inside android.R.id.content.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import uz.gallenex.retail.ui.main.MainActivity

class MainScreenNavigator(
    val mainActivity: MainActivity
) : AppNavigator(mainActivity, android.R.id.content, mainActivity.supportFragmentManager, mainActivity.supportFragmentManager.fragmentFactory) {
    override fun forward(command: Forward) {
        // For example, a screen whose count() returns 2 selects the third pager page.
        if (command.screen is CountedItem) {
            val index = (command.screen as CountedItem).count()
            // The binding is only used once the activity has created it
            val binding = mainActivity.binding.takeIf { mainActivity.bindingOrNull != null }
            binding?.viewPager?.setCurrentItem(index)
        } else {
            super.forward(command)
        }
    }

    override fun replace(command: Replace) {
        if (command.screen is CountedItem) {
            throw UnsupportedOperationException("${Replace::class.java.simpleName} cannot be applied to MainScreen")
        } else {
            super.replace(command)
        }
    }

    override fun backTo(command: BackTo) {
        if (command.screen is CountedItem) {
            throw UnsupportedOperationException("${BackTo::class.java.simpleName} cannot be applied to MainScreen")
        } else {
            super.backTo(command)
        }
    }
}
