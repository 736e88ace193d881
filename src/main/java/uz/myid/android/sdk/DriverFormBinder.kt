/*
 * Keeps the add-driver form's views in line with two models: a DriverState passed to renderState
 * and a FieldEditable passed to renderEditable. Each model goes to its own observer list, built
 * once when the binder is created. Each list hands the model to every observer it holds. Each
 * observer casts the model to its expected type, so passing the wrong type throws. It keeps the
 * last value of the one field it watches in lastValue and writes the view from the value
 * notifyAndDistinct hands it. Text fields are rewritten only when the state differs from what is
 * shown, and resource strings are looked up through the fragment.
 */
package uz.myid.android.sdk

import android.text.InputFilter
import androidx.core.view.isVisible
import gallenex.legacy.insurances.expect.models.Arguments.Relative
import gallenex.legacy.insurances.expect.models.Arguments.Resident
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.anormobile.retail.R

class DriverFormBinder(private val binding: DriverFormBinding, private val fragment: AddDriverFragment) {
    /**
     * Holds seventeen observers, one per registered field. Every DriverState given to renderState
     * passes through all of them.
     */
    private val driverObservers = buildDriverObservers()
    /**
     * Holds six enablers, one per editable view. Each reads a different flag of the FieldEditable
     * given to renderEditable.
     */
    private val fieldStateObservers = buildFieldStateObservers()

    // Each observer touches its views only when its own field of the state has changed.
    private fun buildDriverObservers() = DriverObserverList().apply {
        registerOwnerRelativeRequired()
        registerResidentChanged()
        registerResidentIsLoading()
        registerOwnerAddressRelatedChanged()
        registerOwnerAddressRelatedLoading()
        registerPassportChanged()
        registerExistForForm()
        registerOwnerPassportInCorrect()
        registerOwnerPassportInCorrectMessage()
        registerBirthDate()
        registerName()
        registerPatronym()
        registerSurname()
        registerPinfl()
        registerLicSerialNumber()
        registerLicDate()
        registerLoading()
    }

    /**
     * Each enabler keeps a direct reference to its view from this binding and only toggles
     * isEnabled on it.
     */
    private fun buildFieldStateObservers() = FieldStateObserverList().apply {
        this += PinflEnabler(binding.pinflText)
        this += FirstNameEnabler(binding.firstName)
        this += MiddleNameEnabler(binding.middleName)
        this += LastNameEnabler(binding.lastName)
        this += LicDateEnabler(binding.licDateText)
        this += LicSerialEnabler(binding.licSerialNumber)
    }

    /**
     * Switches the add button label between the add-relative and add-driver strings, following
     * isRelativeRequired.
     */
    private fun DriverObserverList.registerOwnerRelativeRequired() {
        this += object : ModelObserver {
            // Starts as null and is replaced by notifyAndDistinct's result after every update.
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(isRelativeRequired) {
                        if (it) binding.addButton.text = getString(R.string.add_relative)
                        else binding.addButton.text = getString(R.string.add_driver)
                    }
                }
            }
        }
    }

    private fun DriverObserverList.registerResidentChanged() {
        this += object : ModelObserver {
            var lastValue: Resident? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(resident) {
                        // A null resident returns from this lambda only, leaving the label and
                        // background as they were. lastValue is still reassigned from the call's
                        // result.
                        binding.citizenText.text = getString(it?.title ?: return@notifyAndDistinct)
                        binding.citizenLayout.setBackgroundResource(R.drawable.osago_input_filled)
                        // Uzbek citizens get a 9-character limit on passport and licence serial,
                        // everyone else 12. Assigning filters replaces the previous array, so
                        // changing resident either tightens or lifts the limit.
                        if (it == Resident.UzbCitizen) {
                            binding.passportText.filters = (arrayOf<InputFilter>(InputFilter.LengthFilter(9)))
                            binding.licSerialNumber.filters = (arrayOf<InputFilter>(InputFilter.LengthFilter(9)))
                        } else {
                            binding.passportText.filters = (arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
                            binding.licSerialNumber.filters = (arrayOf<InputFilter>(InputFilter.LengthFilter(12)))
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the citizen spinner while residentLoading is true.
     */
    private fun DriverObserverList.registerResidentIsLoading() {
        this += object : ModelObserver {
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(residentLoading) {
                        binding.citizenLoading.isVisible = it
                    }
                }
            }
        }
    }

    /**
     * Tracks the state's relative and writes its title into the kinship field. As with resident, a
     * null relative returns early and the field is left unchanged.
     */
    private fun DriverObserverList.registerOwnerAddressRelatedChanged() {
        this += object : ModelObserver {
            var lastValue: Relative? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(relative) {
                        binding.kinshipText.text = getString(it?.title ?: return@notifyAndDistinct)
                        binding.kinshipLayout.setBackgroundResource(R.drawable.osago_input_filled)
                    }
                }
            }
        }
    }

    /**
     * Shows the kinship spinner while relativeLoading is true.
     */
    private fun DriverObserverList.registerOwnerAddressRelatedLoading() {
        this += object : ModelObserver {
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(relativeLoading) {
                        binding.kinshipLoading.isVisible = it
                    }
                }
            }
        }
    }

    private fun DriverObserverList.registerPassportChanged() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(passportSerialNumber) {
                        // A blank serial clears the field. A non-blank one is written only into an
                        // empty field, so text already there, whether typed or filled before, is
                        // kept.
                        if (it.isBlank()) {
                            binding.passportText.setText("")
                        } else {
                            if (binding.passportText.text.toString().isBlank()) {
                                binding.passportText.setText(it)
                                // The filled background goes on only with that first fill, not
                                // when the field is cleared or kept.
                                binding.passportText.setBackgroundResource(R.drawable.osago_input_filled)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the whole form content from visibleContentView.
     */
    private fun DriverObserverList.registerExistForForm() {
        this += object : ModelObserver {
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                val u = model as DriverState
                lastValue = lastValue.notifyAndDistinct(u.visibleContentView) {
                    binding.contentView.isVisible = it
                }
            }
        }
    }

    /**
     * Swaps the passport field between error and filled backgrounds. The passport observer above
     * also sets this background.
     */
    private fun DriverObserverList.registerOwnerPassportInCorrect() {
        this += object : ModelObserver {
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                val u = model as DriverState
                lastValue = lastValue.notifyAndDistinct(u.ownerPassportInCorrect) {
                    if (it) {
                        binding.passportText.setBackgroundResource(R.drawable.osago_input_error)
                    } else {
                        binding.passportText.setBackgroundResource(R.drawable.osago_input_filled)
                    }
                }
            }
        }
    }

    private fun DriverObserverList.registerOwnerPassportInCorrectMessage() {
        this += object : ModelObserver {
            // Holds a string resource id, or null when there is no message.
            var lastValue: Int? = null
            override fun update(model: Any) {
                val u = model as DriverState
                lastValue = lastValue.notifyAndDistinct(u.ownerPassportInCorrectMessage) {
                    MyLogger.log("ownerPassportInCorrectMessage $it")
                    // Visibility is set before the early return, so a null id hides the label but
                    // leaves its previous string in it.
                    binding.alreadyExistDriverText.isVisible = it != null
                    binding.alreadyExistDriverText.text = getString(it ?: return@notifyAndDistinct)
                }
            }
        }
    }

    /**
     * Writes birthDate into its text view and marks it filled.
     */
    private fun DriverObserverList.registerBirthDate() {
        this += object : ModelObserver {
            var lastValue: Date? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(birthDate) {
                        binding.birthDateText.text =
                            it?.let {
                                try {
                                    // A new formatter is built per call, for example 5 March 2001
                                    // becomes 05.03.2001. A null date or a failed format both
                                    // leave the text empty.
                                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                        .format(it)
                                } catch (e: Exception) {
                                    ""
                                }
                            } ?: ""
                        // The filled background is applied even when the date is null and the text
                        // is empty.
                        binding.birthDateText.setBackgroundResource(R.drawable.osago_input_filled)
                    }
                }
            }
        }
    }

    /**
     * Writes the state's name into the first-name field.
     */
    private fun DriverObserverList.registerName() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(name) {
                        // Checking the shown text first skips setText when the field already holds
                        // that value. Without it, echoing the user's own typing back through the
                        // state would replace the text and move the cursor.
                        if (it != binding.firstName.text.toString()) {
                            binding.firstName.setText(it)
                            binding.firstName.setBackgroundResource(R.drawable.osago_input_filled)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern as the name observer: patronym goes into the middle-name field only when it
     * differs.
     */
    private fun DriverObserverList.registerPatronym() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(patronym) {
                        if (it != binding.middleName.text.toString()) {
                            binding.middleName.setText(it)
                            binding.middleName.setBackgroundResource(R.drawable.osago_input_filled)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern: surname goes into the last-name field only when it differs.
     */
    private fun DriverObserverList.registerSurname() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(surname) {
                        if (it != binding.lastName.text.toString()) {
                            binding.lastName.setText(it)
                            binding.lastName.setBackgroundResource(R.drawable.osago_input_filled)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern for pinfl, with its error cleared as well.
     */
    private fun DriverObserverList.registerPinfl() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(pinfl) {
                        if (it != binding.pinflText.text.toString()) {
                            binding.pinflText.setText(it)
                            binding.pinflText.setBackgroundResource(R.drawable.osago_input_filled)
                            // The error is cleared only when the text is replaced. An error on a
                            // field whose text already equals the state stays visible.
                            binding.pinflText.error = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern: the licence serial is written only when it differs from the field's text.
     */
    private fun DriverObserverList.registerLicSerialNumber() {
        this += object : ModelObserver {
            var lastValue: String? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(licSerialNumber) {
                        if (it != binding.licSerialNumber.text.toString()) {
                            binding.licSerialNumber.setText(it)
                            binding.licSerialNumber.setBackgroundResource(R.drawable.osago_input_filled)
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats licDate like the birth date and marks the field filled.
     */
    private fun DriverObserverList.registerLicDate() {
        this += object : ModelObserver {
            var lastValue: Date? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(licDate) {
                        // Renders as dd.MM.yyyy in the default locale. A null date or a failed
                        // format gives an empty string.
                        binding.licDateText.text =
                            it?.let {
                                try {
                                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                        .format(it)
                                } catch (e: Exception) {
                                    ""
                                }
                            } ?: ""
                        // Marked filled even when the date is null and the text is empty.
                        binding.licDateText.setBackgroundResource(R.drawable.osago_input_filled)
                    }
                }
            }
        }
    }

    /**
     * Shows the loading overlay's root while loading is true.
     */
    private fun DriverObserverList.registerLoading() {
        this += object : ModelObserver {
            var lastValue: Boolean? = null
            override fun update(model: Any) {
                with(model as DriverState) {
                    lastValue = lastValue.notifyAndDistinct(loading) {
                        binding.loadingLayout.root.isVisible = it
                    }
                }
            }
        }
    }

    /** Draws one form state. */
    fun renderState(state: DriverState) = driverObservers.update(state)

    /** Turns the fields' editing on or off. */
    fun renderEditable(editable: FieldEditable) = fieldStateObservers.update(editable)

    /**
     * Resolves resource ids through the fragment, which therefore has to be able to reach its
     * resources whenever a render runs.
     */
    private fun getString(id: Int): String = fragment.getString(id)

}
