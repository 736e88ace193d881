/*
 * Applies a purpose-field configuration to the microdebt credit form. When the response is marked
 * visible, it reveals the purpose section and wires clicks and touches to the fragment's purpose
 * list. It also fills the autocomplete with child purpose names in the app language and reports a
 * picked child back to the fragment. Otherwise it hides the purpose views and calls
 * onPurposeHidden.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.anormobile.retail.R

class PurposeVisibilityHandler(
    private val purposeCode: String,
    private val purposeChild: String,
    private val binding: CreditMicrodebtFormBinding,
    private val fragment: CreditMicrodebtFormFragment,
) : Function1<PurposeResponse, Unit> {
    override fun invoke(p1: PurposeResponse) {
        // A null visible flag counts as hidden, since only an explicit true takes this branch.
        if (p1.visible == true) {
            binding.tvPurposeTitle.isVisible = true
            binding.linPurpose.isVisible = true
            binding.autoCompletePurpose.apply {
                setDropDownBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.requireActivity().resources,
                        R.drawable.autocomplete_dropdown,
                        null
                    )
                )
            }
            binding.linPurpose.setOnClickListener {
                fragment.openPurposeList(purposeCode)
            }
            binding.autoCompletePurpose.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    fragment.openPurposeList(purposeCode)
                    fragment.getPurposeChild(purposeChild)
                }
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally after the list is opened.
                return@setOnTouchListener false
            }
            val purposeNames = mutableListOf<String>()
            // Null settings leave the list empty; a null item or name adds an empty string rather
            // than being skipped, which keeps each list position equal to its index in settings
            // for the item click below.
            p1.settings?.forEach { item ->
                val nameUz = item?.childName?.nameUz?.toString().orEmpty()
                val nameRu = item?.childName?.nameRu?.toString().orEmpty()
                val nameEn = item?.childName?.nameEn?.toString().orEmpty()
                // Russian is used for any language other than Uzbek and English
                val translationText = when (AppLanguage.appLang) {
                    "uz" -> nameUz
                    "en" -> nameEn
                    else -> nameRu
                }
                purposeNames.add(translationText)
            }
            val purposeListAdapter = PurposeListAdapter(fragment.requireContext(), purposeNames)
            fragment.requireBinding().autoCompletePurpose.setAdapter(purposeListAdapter)
            fragment.requireBinding().autoCompletePurpose.setOnItemClickListener { _, _, position, _ ->
                fragment.requireBinding().edTextPurposeChild.isEnabled = true
                fragment.openPurposeList(purposeCode)
                // The child request joins code and child with a slash, e.g. purposeCode "A1" and
                // child "B2" give "A1/B2".
                fragment.getPurposeChild("$purposeCode/${p1.settings?.get(position)?.child}")
                fragment.clearPurposeChildInput()
                // regionRequired counts only when it is true, and a missing child code is reported
                // as "Undefined".
                fragment.onPurposeChildSelected(
                    childRegionNames = p1.settings?.get(position)?.regionRequired.isTrue(),
                    purposeCode = purposeCode,
                    childCode = p1.settings?.get(position)?.child ?: "Undefined"
                )
            }
            // Keeps the child field enabled only while it holds text; clearing it disables the
            // field again.
            binding.edTextPurposeChild.addTextChangedListener {
                when (binding.edTextPurposeChild.text.isNullOrEmpty()) {
                    true -> fragment.requireBinding().edTextPurposeChild.isEnabled = false
                    false -> fragment.requireBinding().edTextPurposeChild.isEnabled = true
                }
            }
        } else {
            // The child input and the enter-purpose label are hidden here as well, so none of the
            // purpose views stay on screen.
            fragment.requireBinding().tvPurposeTitle.isVisible = false
            fragment.requireBinding().linPurpose.isVisible = false
            fragment.requireBinding().edTextPurposeChild.isVisible = false
            fragment.requireBinding().tvEnterPurpose.isVisible = false
            fragment.onPurposeHidden()
        }
    }
}
