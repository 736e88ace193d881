/*
 * Compose body that shows the categories search bar, wired to the fragment's search-changed and
 * search-cleared handlers.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import uz.anormobile.retail.R

class CategoriesLambda(
    val owner: MyHomeCategoriesFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Draws unless the changed bits masked by 0xB equal 2 while the composer is skipping. In
        // that case the whole group is skipped.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            SearchBar(
                R.string.myhome_categories_categories,
                CategoriesSearchChanged(owner),
                CategoriesSearchCleared(owner),
                null,
                composer,
                0,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
