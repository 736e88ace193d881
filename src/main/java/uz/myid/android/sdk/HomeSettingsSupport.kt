package uz.myid.android.sdk

import com.jmedeisis.draglinearlayout.DragLinearLayout
import uz.gallenex.retail.ui.main.MainViewModel

/** Told when the home's section order changes (HomeSettingsFragment holds one). */
interface SectionsCallback

/** A tapped row's action, by name. */
class ClickActionItem(val name: String)

/** The prefixes that action names start with. */
object Prefix {
    /** A home section row: the section key follows. */
    const val PREFIX_SECTION = "section_"
}

/** The home's sections, in order (the settings screen lists them). */
val MainViewModel.sectionsLiveData get() = homeSections

/** Saves the home's new section order. */
fun MainViewModel.saveSectionOrder(order: List<String>) = saveHomeSections(order)

/** A tapped action is logged under its name. */
fun MainViewModel.onActionClick(item: ClickActionItem) = logEvent(item.name)

/** Leaves the screen, as the back arrow does. */
fun BaseMainFragment.onBackClicked() = closeFragment()

/**
 * The keys of the rows, top to bottom: each row's tag. Rows without a tag are left out, so a
 * layout whose rows carry none gives an empty order.
 */
val DragLinearLayout.labels: List<String>
    get() = (0 until childCount).mapNotNull { getChildAt(it).tag as? String }
