/*
 * Full-screen dialog that shows a document from a URL in its arguments, inside a LinkPreviewView
 * built with the session token when one exists. onSessionUpdated and onFailure write a Result into
 * viewModel.c, and the observer from onViewCreated turns a success into a PdfPagerAdapter and a
 * failure into a snackbar. Page changes flow through viewModel.b to the progress bar binding.g.
 * When an agreement type was given, every outcome goes to analytics through reportError.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.databinding.DialogPdfViewerBinding
import uz.gallenex.retail.utils.view.PdfViewerViewModel
import uz.anormobile.retail.R

class PdfViewerDialog : BaseDialogFragment(), PdfViewerCallback {

    companion object {

        /**
         * The type is stored by enum name so onViewCreated can rebuild it with valueOf; a null
         * flow or screenFrom is later read back as an empty string.
         */
        fun newInstance(url: String, flow: String? = null, screenFrom: String? = null, type: AgreementType? = null): PdfViewerDialog {
            return PdfViewerDialog().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("type", type?.name)
                    putString("flow", flow)
                    putString("screen_from", screenFrom)
                }
            }
        }

        /**
         * Tracks one analytics event chosen by type, with error null after a successful load;
         * DETAILED_CONDITIONS_INSTALLMENT sends flow and screenFrom, USER_AGREEMENT only the
         * error.
         */
        private fun reportError(
            dialog: PdfViewerDialog,
            flow: String,
            screenFrom: String,
            type: AgreementType,
            error: Throwable?,
        ) {
            val xs = AppContainer.getContainer().analytics()
            when (type) {
                AgreementType.USER_AGREEMENT -> xs.track(AuthAgreementDocumentView(error))
                AgreementType.DETAILED_CONDITIONS_INSTALLMENT -> xs.track(InstallmentDetailedScreen(flow, screenFrom, error))
                AgreementType.UNIVERSAL_CONTRACT_INSTALLMENT -> xs.track(InstallmentScreen2(screenFrom, error))
            }
        }
    }

    /**
     * Set while the view exists and cleared in onDestroyView, so the observer reaches it only
     * through a safe call.
     */
    var pdfView: LinkPreviewView? = null
    lateinit var sessionData: DeviceSession
    enum class AgreementType {
        USER_AGREEMENT,
        DETAILED_CONDITIONS_INSTALLMENT,
        UNIVERSAL_CONTRACT_INSTALLMENT
    }

    /**
     * Outlives the view and is released only in onDestroy.
     */
    var pagerAdapter: PdfPagerAdapter? = null
    var parentListener: OnlineClientCallback? = null
    private val viewModel: PdfViewerViewModel by viewModels()
    private val binding: DialogPdfViewerBinding by viewBinding(DialogPdfViewerBinding::bind)

    /**
     * Only currentPage is published, and the viewModel.b observer shows it as progress.
     */
    override fun onPageChanged(currentPage: Int, totalPages: Int) {
        viewModel.b.value = currentPage
    }


    /**
     * Skips showing when a fragment with this tag is already in the manager, so repeated calls
     * open one dialog.
     */
    fun showPdfDialog(fm: FragmentManager) {
        if (fm.findFragmentByTag("PdfViewerDialog") != null) {
            return
        }
        show(fm, "PdfViewerDialog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated reads sessionData.token, since reading the lateinit field
        // earlier throws; parentListener is null when the parent fragment is absent or not an
        // OnlineClientCallback.
        sessionData = ActivityComponentImpl.AppGraph.get(context).session
        parentListener = parentFragment as? OnlineClientCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.release()
    }

    override fun onDestroyView() {
        pdfView = null
        parentListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        parentListener = null
        super.onDetach()
    }

    /**
     * A failed Result leads the observer to report analytics and show a snackbar.
     */
    override fun onFailure(e: Exception) {
        viewModel.c.value = Result.failure(e)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.c.setOnClickListener {
            dismiss()
        }

        val flow = arguments?.getString("flow").orEmpty()
        val screenFrom = arguments?.getString("screen_from").orEmpty()
        // valueOf throws for a name that matches no constant; a missing type yields null and turns
        // off analytics.
        val type = arguments?.getString("type")?.let { AgreementType.valueOf(it) }
        val url = arguments?.getString("url")
        // Without a URL nothing can be shown, so the dialog closes before any view is built.
        if (url == null) {
            dismiss()
            return
        }

        val token = sessionData.token

        // A null or empty token selects the constructor without a token.
        val linkPreview = if (!token.isNullOrEmpty()) {
            LinkPreviewView(binding.root.context, url, this, token)
        } else {
            LinkPreviewView(requireContext(), url, this)
        }

        linkPreview.setListener(LinkPreviewListener())
        binding.b.addView(linkPreview, MATCH_PARENT, MATCH_PARENT)
        linkPreview.contentDescription = null
        pdfView = linkPreview

        binding.d.setOnClickListener(PdfLinkClickListener(url, token, this))

        val loadingAnimation = binding.f
        // When the hint animation ends, both it and binding.h are hidden again.
        loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.h.gone()
                binding.f.gone()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // On success the Result carries a value used as page source, and on failure it carries an
        // exception.
        viewModel.c.observe(viewLifecycleOwner) { value ->
            if (value == null) return@observe
            val url = value.getOrNull()
            if (value.isSuccess) {
                Log.d("PdfViewerDialog", "onViewCreated: url2: " + (url as String))
                try {
                    binding.g.gone()
                    val urls = Analytics.parsePages(url)
                    val pdfPagerAdapter = PdfPagerAdapter(binding.root.context, urls)
                    pdfPagerAdapter.listener = parentListener
                    pagerAdapter = pdfPagerAdapter
                    pdfView?.adapter = pdfPagerAdapter

                    // The hint shows only for more than one page; repeatCount 2 replays it twice
                    // after the first run before onAnimationEnd hides it.
                    if (pdfPagerAdapter.pageCount() > 1) {
                        binding.h.visible()
                        binding.f.visible()
                        binding.f.repeatCount = 2
                        binding.f.playAnimation()
                    }
                    // Success is reported as well, with a null error.
                    type?.let {
                        reportError(
                            this@PdfViewerDialog,
                            flow,
                            screenFrom,
                            type,
                            null,
                        )
                    }
                } catch (e: Exception) {
                    // Errors while building the adapter are logged and reported but show no
                    // snackbar.
                    Logger.composite.logErrorThrowable(e)
                    type?.let {
                        reportError(
                            this@PdfViewerDialog,
                            flow,
                            screenFrom,
                            type,
                            e,
                        )
                    }
                }

            }

            // exceptionOrNull is null for a success, so this block runs only for failed results.
            val exception = value.exceptionOrNull()
            if (exception != null) {
                type?.let {
                    reportError(
                        this@PdfViewerDialog,
                        flow,
                        screenFrom,
                        type,
                        exception,
                    )
                }
                Snackbar.make(binding.b, getString(R.string.error_loading_pdf), Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.b.observe(viewLifecycleOwner) {
            binding.g.progress = it
        }
    }

    override fun onSessionUpdated(status: String?, invoiceUrl: String?) {
        // A null status becomes an empty string, so the observer receives a non-null success
        // value.
        viewModel.c.value = Result.success(status.orEmpty())
    }
}
