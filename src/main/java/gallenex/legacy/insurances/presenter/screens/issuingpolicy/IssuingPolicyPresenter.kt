/*
 * Pushes two kinds of screen state into an issuing-policy form: an InsuranceFormState for the
 * vehicle, owner, dates, loading flags and drivers, and an ApplicantState for the applicant block.
 * Each kind has a composite listener built once at construction, holding observers that each read
 * one field of the model and write it into views of the shared binding. The composites are exposed
 * as stateRenderer and secondaryStateRenderer, so a caller passes a model to the matching one. The
 * only state kept is each observer's last seen value and the lazily built driver list adapter.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.anormobile.retail.R
import uz.myid.android.sdk.GroupSizeLimit
import uz.myid.android.sdk.InsuranceDriverView
import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.IssuingPolicyBinding
import uz.myid.android.sdk.IssuingPolicyFragment
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.ModelObserver
import uz.myid.android.sdk.PreviewItemBinding
import uz.myid.android.sdk.empty
import uz.myid.android.sdk.formatPhone
import uz.myid.android.sdk.hide
import uz.myid.android.sdk.hideLoading
import uz.myid.android.sdk.setupAdapter
import uz.myid.android.sdk.show
import uz.myid.android.sdk.showLoading
import uz.myid.android.sdk.rawText

class IssuingPolicyPresenter(
    val binding: IssuingPolicyBinding,
    val fragment: IssuingPolicyFragment,
    val viewModel: InsuranceDriverView
) {
    /**
     * Built during construction from the constructor properties, so binding and fragment are
     * already set when the observers capture them.
     */
    val applicantAdapter = applicantAdapter()
    val ownerAdapter = ownerAdapter()

    /** The form's renderers, as the screen names them: the form state and the applicant state. */
    val stateRenderer: CompositePersonListener
        get() = ownerAdapter

    val secondaryStateRenderer: CompositeModelListener
        get() = applicantAdapter
    /**
     * Not created until the drivers observer first handles a list, and then bound once to
     * driverListView, with this presenter passed to the item binder.
     */
    val driverAdapter by lazy {
        binding.driverListView.setupAdapter(DriverItemInflater, DriverItemBinder(this))
    }

    // Every observer remembers the last value it saw and only touches the views when it changes.
    private fun ownerAdapter(): CompositePersonListener {
        // Registered in this order: vehicle, driver limit, passport, effective date, birthdate
        // text, owner content visibility, owner acceptance, expiry date, button loading, page
        // loading, terms checkbox, attention and drivers.
        val adapter = CompositePersonListener()
        val listeners = adapter.listeners
        listeners.add(object : ModelObserver {
            var lastValue: CheckVehicle? = null

            override fun update(model: Any) {
                // The cast needs an InsuranceFormState, so passing any other model to this
                // composite throws ClassCastException.
                val vehicle = (model as InsuranceFormState).vehicle
                val previous = lastValue
                lastValue = vehicle
                // A null previous value means this is the first update, so every field renders
                // once even if it equals nothing seen before.
                if (previous == null || vehicle != previous) {
                    binding.vehicleInfo.govNumberText.text = vehicle.nextDTO.govNumber
                    binding.vehicleInfo.licenseText.text =
                        String.format(
                            Locale.getDefault(), "%s %s",
                            vehicle.nextDTO.licSerial,
                            vehicle.nextDTO.licNumber
                        )
                    val phone = vehicle.nextDTO.phone
                    // Phones shorter than 13 characters never reach the input, and a formatted
                    // value already shown is not set again, so an unchanged field keeps its text
                    // as it is.
                    if (phone.length >= 13 && binding.ownerPhoneInput.rawText.toString() != formatPhone(9, phone)) {
                        binding.ownerPhoneInput.setText(formatPhone(9, phone))
                    }
                    // Clearing first keeps a second vehicle from stacking its preview rows under
                    // the first one's.
                    binding.previewContainer.removeAllViews()
                    vehicle.preview.asSequence().sortedWith(PreviewComparator())
                        .forEachIndexed { index, preview ->
                            val childBinding = PreviewItemBinding.inflate(fragment.layoutInflater, binding.previewContainer)
                            // Rows alternate by sorted position: indexes 0, 2 and 4 get
                            // light_beige, indexes 1 and 3 get dark_beige.
                            val background = if (index % 2 == 0) {
                                ContextCompat.getColor(fragment.requireContext(), R.color.light_beige)
                            } else {
                                ContextCompat.getColor(fragment.requireContext(), R.color.dark_beige)
                            }
                            childBinding.itemContainer.setBackgroundColor(background)
                            childBinding.captionText.text = preview.caption
                            childBinding.valueText.text = preview.value
                            binding.previewContainer.addView(childBinding.itemContainer)
                        }
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: GroupSizeLimit? = null

            override fun update(model: Any) {
                val limit = (model as InsuranceFormState).driverLimit
                val previous = lastValue
                lastValue = limit
                if (previous == null || limit != previous) {
                    // Limit values other than these two leave the button text and the
                    // owner-is-driver switch as they were.
                    when (limit) {
                        GroupSizeLimit.UNLIMITED -> {
                            binding.addDriverText.text = fragment.getString(R.string.add_relative)
                            binding.isOwnerAlsoDriverSwitchContent.isVisible = false
                        }

                        GroupSizeLimit.UP_TO_FIVE_PEOPLE -> {
                            binding.addDriverText.text = fragment.getString(R.string.add_driver)
                            binding.isOwnerAlsoDriverSwitchContent.isVisible = true
                        }

                        else -> {}
                    }
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: String? = null

            override fun update(model: Any) {
                val passport = (model as InsuranceFormState).ownerPassportSerialNumber
                val previous = lastValue
                lastValue = passport
                if (previous == null || passport != previous) {
                    Logger.verbose("Init passport: $passport")
                    // The passport is only written when it differs from what the input already
                    // holds, and only then does the background reset to the rounded rectangle.
                    if (passport != binding.ownerPassportInput.text.toString()) {
                        Logger.verbose("Set passport: $passport")
                        binding.ownerPassportInput.setText(passport)
                        binding.ownerPassportInput.setBackgroundResource(R.drawable.rectangle_corner_12dp)
                    }
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: Date? = null

            override fun update(model: Any) {
                val effectiveDate = (model as InsuranceFormState).effectiveDate
                val previous = lastValue
                lastValue = effectiveDate
                if (previous == null || effectiveDate != previous) {
                    Logger.verbose("Effective date: $effectiveDate")
                    // A null date is still stored as the last value but leaves the text and its
                    // background untouched.
                    if (effectiveDate != null) {
                        binding.effectiveDateText.text = try {
                            // Formats with day first, so a date of the fifth of March is shown as
                            // 05.03 followed by the four-digit year; a formatting failure shows an
                            // empty string.
                            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(effectiveDate)
                        } catch (e: Exception) {
                            String.empty()
                        } ?: String.empty()
                        binding.effectiveDateText.setBackgroundResource(R.drawable.bg_edit_text)
                    }
                }
            }
        })
        listeners.add(TextViewBinder(binding.ownerBirthdateText))
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val visible = (model as InsuranceFormState).ownerPassportContentVisible
                val previous = lastValue
                lastValue = visible
                if (previous == null || visible != previous) {
                    // Shows or hides the whole owner block; the acceptance observer below styles
                    // the same view.
                    binding.theOwnerContent.isVisible = visible
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val accepted = (model as InsuranceFormState).isAcceptOwnerInfo
                val previous = lastValue
                lastValue = accepted
                if (previous == null || accepted != previous) {
                    Logger.info("Owner info upload successfully : $accepted")
                    // The owner block is framed green once the owner info is accepted and red
                    // otherwise, and the applicant section is only shown while accepted.
                    binding.theOwnerContent.setBackgroundResource(
                        if (accepted) R.drawable.rectangle_stroke_05_corner_12_green
                        else R.drawable.rectangle_stroke_05_corner_12_red
                    )
                    binding.applicantContent.isVisible = accepted
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: Date? = null

            override fun update(model: Any) {
                val expiredDate = (model as InsuranceFormState).expiredEffectiveDate
                val previous = lastValue
                lastValue = expiredDate
                // Here a null expiry date fails the condition, so the text and background keep
                // their old values.
                if ((previous == null || expiredDate != previous) && expiredDate != null) {
                    binding.expiredDateText.text = try {
                        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(expiredDate)
                    } catch (e: Exception) {
                        String.empty()
                    } ?: String.empty()
                    binding.expiredDateText.setBackgroundResource(R.drawable.bg_edit_text)
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val loading = (model as InsuranceFormState).buttonLoading
                val previous = lastValue
                lastValue = loading
                if (previous == null || loading != previous) {
                    // While the submit button shows loading it is disabled; on return its label is
                    // reset to continue_text and it is enabled again.
                    if (loading) {
                        binding.submit.showLoading { }
                        binding.submit.isEnabled = false
                    } else {
                        binding.submit.hideLoading(fragment.getString(R.string.continue_text))
                        binding.submit.isEnabled = true
                    }
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val loading = (model as InsuranceFormState).loading
                val previous = lastValue
                lastValue = loading
                if (previous == null || loading != previous) {
                    // The full-page loading view is driven by a separate flag from the button's
                    // loading state.
                    binding.loadingView.root.isVisible = loading
                }
            }
        })
        listeners.add(CheckBoxBinder(binding.termAndConditionContentCheckBox))
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val attentionVisible = (model as InsuranceFormState).attentionVisible
                val previous = lastValue
                lastValue = attentionVisible
                if (previous == null || attentionVisible != previous) {
                    if (attentionVisible) {
                        binding.youCanAddUpTo5DriversAttention.show()
                    } else {
                        binding.youCanAddUpTo5DriversAttention.hide()
                    }
                    // The attention text is rewritten on every change, whether the attention view
                    // is being shown or hidden.
                    binding.attentionText.text = fragment.getString(R.string.you_can_add_up_to_5_drivers)
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: List<Arguments.Driver>? = null

            override fun update(model: Any) {
                val list = (model as InsuranceFormState).drivers
                val previous = lastValue
                lastValue = list
                if (previous == null || list != previous) {
                    Logger.verbose("Drivers: $list")
                    // The switch is checked exactly when some driver is flagged as the owner
                    // driver.
                    val isOwnerDriver = list.any { driver -> driver.isOwnerDriver }
                    binding.isOwnerAlsoDriverSwitch.isChecked = isOwnerDriver
                    // The owner driver, if any, gets order 1; the others are numbered after it.
                    val ordered = ArrayList<Arguments.Driver>(5)
                    // find returns the first flagged driver; any later flagged drivers are removed
                    // by the filter below, so only one owner driver is listed.
                    val ownerDriver = list.find { driver -> driver.isOwnerDriver }
                    var order = 1
                    if (ownerDriver != null) {
                        ordered.add(ownerDriver.copy(order = 1))
                        order = 2
                    }
                    val drivers = list.filter { driver -> !driver.isOwnerDriver }
                    for (driver in drivers) {
                        // For example, drivers A, owner B and C come out as B with order 1, A with
                        // order 2 and C with order 3; without an owner driver, A and C get orders
                        // 1 and 2.
                        ordered.add(driver.copy(order = order++))
                    }
                    // The list holds copies with new order values, so the models in the state keep
                    // their own order fields.
                    driverAdapter.setItems(ordered)
                    // Under the five-person limit the add button is hidden once five drivers are
                    // listed. Otherwise it stays visible up to five and is hidden from six upward.
                    binding.addDriverBts.isVisible =
                        if (model.driverLimit == GroupSizeLimit.UP_TO_FIVE_PEOPLE) list.size < 5 else list.size <= 5
                }
            }
        })
        return adapter
    }

    private fun applicantAdapter(): CompositeModelListener {
        // Registered in this order: load state, name, birthdate and applicant-is-owner; the first
        // two both set fullNameContent's visibility.
        val adapter = CompositeModelListener()
        val listeners = adapter.listeners
        listeners.add(object : ModelObserver {
            var lastValue: ApplicantState.LoadState? = null

            override fun update(model: Any) {
                // The cast needs an ApplicantState, so this composite throws on any other model.
                val loadState = (model as ApplicantState).loadState
                val previous = lastValue
                lastValue = loadState
                if (previous == null || loadState != previous) {
                    // DATA and ERROR restyle the passport and birthdate inputs as filled or error,
                    // while LOADING leaves their last backgrounds in place; any other state
                    // changes nothing.
                    when (loadState) {
                        ApplicantState.LoadState.DATA -> {
                            binding.fullNameContent.isVisible = true
                            binding.applicantPassportText.setBackgroundResource(R.drawable.osago_input_filled)
                            binding.applicantBirthdateText.setBackgroundResource(R.drawable.osago_input_filled)
                            binding.applicantLoading.root.isVisible = false
                            binding.applicantError.root.isVisible = false
                        }

                        ApplicantState.LoadState.ERROR -> {
                            binding.fullNameContent.isVisible = false
                            binding.applicantLoading.root.isVisible = false
                            binding.applicantError.root.isVisible = true
                            binding.applicantPassportText.setBackgroundResource(R.drawable.osago_input_error)
                            binding.applicantBirthdateText.setBackgroundResource(R.drawable.osago_input_error)
                        }

                        ApplicantState.LoadState.LOADING -> {
                            binding.fullNameContent.isVisible = false
                            binding.applicantLoading.root.isVisible = true
                            binding.applicantError.root.isVisible = false
                        }

                        else -> {}
                    }
                }
            }
        })
        listeners.add(object : ModelObserver {
            var lastValue: String? = null

            override fun update(model: Any) {
                val name = (model as ApplicantState).name
                val previous = lastValue
                lastValue = name
                if (previous == null || name != previous) {
                    // A blank name hides the name row even when the load state has just shown it,
                    // and a later load-state change can show or hide it again.
                    binding.fullNameContent.isVisible = !name.isBlank()
                    binding.fullNameText.text = name
                }
            }
        })
        listeners.add(TextFieldBinder(binding.applicantBirthdateText))
        listeners.add(object : ModelObserver {
            var lastValue: Boolean? = null

            override fun update(model: Any) {
                val isApplicantOwner = (model as ApplicantState).isApplicantOwner
                val previous = lastValue
                lastValue = isApplicantOwner
                if (previous == null || isApplicantOwner != previous) {
                    // When the applicant is the owner, the separate applicant form is hidden, and
                    // the checkbox is set to match the state in both cases.
                    if (isApplicantOwner) {
                        binding.applicantForm.hide()
                    } else {
                        binding.applicantForm.show()
                    }
                    binding.applicantIsOwnerCheckBox.isChecked = isApplicantOwner
                }
            }
        })
        return adapter
    }

    /**
     * Despite its general name, it always reads ApplicantState.birthDate and writes it into the
     * given view, and only when the value differs from the last one seen; a model of any other
     * type makes the cast throw.
     */
    class TextFieldBinder(private val view: AppCompatTextView) : ModelObserver {
        var lastValue: String? = null

        override fun update(model: Any) {
            val birthDate = (model as ApplicantState).birthDate
            val previous = lastValue
            lastValue = birthDate
            if (previous == null || birthDate != previous) {
                view.text = birthDate
            }
        }
    }
}
