/*
 * Builds a form of text fields at runtime from a service's default data and sends the entered
 * values to the view model. onViewCreated binds the views by hand, starts loading when a method
 * argument exists, and wires the back and continue buttons. Each entry of the body's first
 * parameter group becomes an EditText tagged with its field key; continue reads those tags into
 * fieldValues for findMyGovData. The view model's requestState then toggles the continue button
 * and its spinner.
 */
package uz.myid.android.sdk

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import uz.gallenex.retail.ui.main.fragments.mygov.fields.MyGovServiceFieldsViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse
import uz.anormobile.retail.R
import uz.myid.android.sdk.MyGovResult as Result
import uz.myid.android.sdk.MyGovResult.*

class MyGovServiceFieldsFragment : BaseFragment(R.layout.fragment_my_gov_service_fields) {

    // Assigned in onViewCreated; reading it earlier throws because it is lateinit.
    lateinit var binding: MyGovFieldsBinding

    var serviceData: DefaultDataResponse? = null

    val viewModel by viewModels<MyGovServiceFieldsViewModel>()

    // Maps field tag to entered text; it is never cleared, so a key keeps its last value across
    // taps.
    val fieldValues = HashMap<String, String>()

    companion object {
        // Position in the parameters array of the group that becomes fields.
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View) {

        // Each required view is looked up, and a missing one fails at once with its resource name.
        val imageViewBack = ViewLookup.findChildViewById(R.id.imageViewBack, view) as ImageView?
            ?: throw missingView(view, R.id.imageViewBack)
        val linearFields = ViewLookup.findChildViewById(R.id.linearFields, view) as LinearLayout?
            ?: throw missingView(view, R.id.linearFields)
        val progressbar = ViewLookup.findChildViewById(R.id.progressbar, view) as ProgressBar?
            ?: throw missingView(view, R.id.progressbar)
        val rvBtnContinue = ViewLookup.findChildViewById(R.id.rvBtnContinue, view) as RelativeLayout?
            ?: throw missingView(view, R.id.rvBtnContinue)
        val textContinue = ViewLookup.findChildViewById(R.id.textContinue, view) as TextView?
            ?: throw missingView(view, R.id.textContinue)

        // The title view is only required to be present in the layout
        if ((ViewLookup.findChildViewById(R.id.textViewName, view) as TextView?) == null) {
            throw missingView(view, R.id.textViewName)
        }
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = MyGovFieldsBinding(
            view as ConstraintLayout, imageViewBack,
            linearFields, progressbar, rvBtnContinue, textContinue
        )

        // Without a method argument nothing loads and no fields appear; either value may reach
        // findMyGovData as null.
        val method = arguments?.getString("method")
        val serviceName = arguments?.getString("serviceName")

        if (method != null) {
            // Launched in the view's lifecycle scope, so collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadDefaultData(method)
            }
        }
        binding.imageViewBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.rvBtnContinue.setOnClickListener {
            // Only direct EditText children are read, keyed by the tag set in createViews.
            binding.linearFields.children.forEach { field ->
                // Store field values using the field's tag as key
                if (field is EditText) {
                    fieldValues[field.tag.toString()] = field.text.toString()
                }
            }
            viewModel.findMyGovData(method, serviceName, fieldValues)
        }
        // LOADING disables continue and swaps its label for the spinner, ERROR restores both, and
        // other states only re-enable the button.
        viewModel.requestState.observe(viewLifecycleOwner) {
            when (it.what) {
                ResultSuccess -> {
                    Log.w("MyGovServiceFields", "The request's thank-you screen is not in this build")
                }

                Result.LOADING -> {
                    binding.rvBtnContinue.isClickable = false
                    binding.progressbar.isVisible = true
                    binding.textContinue.isVisible = false
                }

                Result.ERROR -> {
                    binding.rvBtnContinue.isClickable = true
                    binding.progressbar.isVisible = false
                    binding.textContinue.isVisible = true
                }

                else -> binding.rvBtnContinue.isClickable = true
            }
        }
    }

    // Builds the exception thrown when onViewCreated cannot find a required view.
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    private suspend fun loadDefaultData(method: String) {
        // On success the new fields are added while the container is hidden and then shown;
        // success, TapOnData and ERROR all hide the progress bar.
        viewModel.loadDefaultData(method).protectedCollect { result ->
            when (result) {
                is ResultSucces -> {
                    serviceData = result.data
                    binding.linearFields.makeInvisible()
                    createViews(result.data)
                    binding.linearFields.makeVisible()
                    binding.progressbar.makeGone()
                }

                is TapOnData -> {
                    binding.progressbar.makeGone()
                }

                ERROR -> {
                    binding.progressbar.makeGone()
                }

                else -> {}
            }
        }
    }

    private fun createViews(data: DefaultDataResponse?) {
        val body = data?.service?.body
        // The body must parse as a JSON object; a null body or no parameters key yields no fields.
        val jsonBody = body?.let { Json.parseToJsonElement(it).jsonObject.get("parameters")?.jsonArray }

        // Only the first parameter group is used; an empty array yields no fields.
        val elements = jsonBody?.getOrNull(DEFAULT_INDEX)?.jsonArray?.map {
            Json.decodeFromJsonElement(MayGovApiResponse.serializer(), it)
        }

        elements?.forEach { element ->
            val editText = EditText(requireContext()).apply {
                hint = element.name  // Set hint dynamically from API data
                id = View.generateViewId()
                // This tag becomes the fieldValues key used by the continue handler.
                tag = element.field  // Set tag for mapping field values
            }
            binding.linearFields.addView(editText)
        }
    }
}
