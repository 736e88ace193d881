/*
 * Shows a payment's details and lets the user save or share them as an image. The view model is
 * built lazily from parcelable arguments, and the store is created from that view model. The
 * store's navigation output is mapped to effects, which go to the view model's router, while its
 * state output is drawn by the binders collected in onViewCreated. The download button renders the
 * payment details container to a JPEG in the public Pictures folder, and the share button hands
 * off to BitmapShareHelper.
 */
package uz.myid.android.sdk

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Lifecycle
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.PaymentDetailEffect as Effect

internal class AmirsoyPaymentDetailFragment :
    BaseFragment4(R.layout.amirsoy_payment_detail_fragment) {

    /**
     * Goes into the saved image's file name; when it is null, the string template writes the text
     * "null" there.
     */
    @JvmField
    var ticketId: String? = null
    private val viewModelLazy = DepsLazy(this, AmirsoyPaymentDetailViewModel::class.java.name) {
        // Throws if the fragment has no arguments or lacks the parcelable stored under the args
        // class name.
        val args = requireNotNull(
            requireArguments().getParcelableExt<AmirsoyPaymentDetailArgs>(
                AmirsoyPaymentDetailArgs::class.java.name,
            ),
        )
        PaymentDetailViewModel(fetchDepsInstance(), args)
    }

    /**
     * Resolving the store forces viewModelLazy, so the first resolveStore call also builds the
     * view model.
     */
    private val storeLazy = StoreLazyDelegate(
        this,
        AmirsoyPaymentDetailStore::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        viewModelLazy.value.store()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dismiss listener is registered in onCreate, so results are observed from the
        // fragment's creation onward.
        createDismissListener().observe(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        // Only DefaultInstanceHolder results close the screen, by sending ExitScreen through the
        // store; all other results are ignored.
        if (result is BaseFragment4.DefaultInstanceHolder) {
            storeLazy.resolveStore().accept(ScreenEvent20.ExitScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoyPaymentDetailFragmentBinding.bind(view)

        val listenerHolder = DefaultListenerHolder {
            add(ScreenStateBinder(this@AmirsoyPaymentDetailFragment, binding))
            add(CounterTextBinder(binding.btnOpenTicket))
        }

        // handle effects
        storeLazy.resolveStore().toFlow()
            .map {
                // The when covers the three navigation cases listed, mapping each one to the
                // matching effect.
                when (it) {
                    AmirsoyDetailsNavigation.ExitScreen -> Effect.ExitScreen
                    is AmirsoyDetailsNavigation.OpenTicketDetailsScreen -> Effect.ShowTicketDetails(
                        it.args,
                    )

                    is AmirsoyDetailsNavigation.OpenVoucherDetailsScreen -> Effect.ShowVoucherDetails(
                        it.args,
                    )
                }
            }
            .bindTo(viewLifecycleOwner, ::onEffect)

        // Handle with state
        storeLazy.resolveStore().toTickerFlow()
            .bindTo(viewLifecycleOwner, listenerHolder::render)

        val shareHelper: BitmapShareHelper = BitmapShareHelper(requireActivity(), binding)
        // This holder carries both the activity and the opened output stream for the download
        // handler below.
        val saveHelper = ActivityViewBinding(requireActivity(), binding)

        binding.btnOpenTicket.setOnSingleClickListener {
            storeLazy.resolveStore().accept(ScreenEvent20.OpenNextScreen)
        }
        binding.btnDownload.setOnSingleClickListener {
            val ticketId = ticketId
            val activity = saveHelper.activity
            try {
                // On Android Q and newer, the image is inserted through MediaStore with a relative
                // Pictures path. Older versions write straight into the public Pictures directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues().apply {
                        put(
                            MediaStore.MediaColumns.DISPLAY_NAME,
                            "examplebank_resort_ticket_$ticketId",
                        )
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES,
                        )
                    }
                    val resolver = activity.contentResolver
                    if (resolver != null) {
                        val imageUri =
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        // If insert returns null, the stream becomes null, so the write below is
                        // skipped and no toast is shown.
                        saveHelper.outputStream = imageUri?.let { resolver.openOutputStream(it) }
                    }
                } else {
                    val imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES,
                    )
                    val image = File(imagesDir, "examplebank_resort_ticket_$ticketId")
                    val savedImageURI = Uri.fromFile(image)
                    saveHelper.outputStream = FileOutputStream(image)
                }
                // Render the payment details block into a JPEG written to the opened stream
                saveHelper.outputStream?.use {
                    // Quality 100 gives the largest JPEG. When compress returns false, the error
                    // toast is shown, and use closes the stream either way.
                    val saved = saveHelper
                        .viewBinding
                        .containerPaymentDetails
                        .drawToBitmap()
                        .compress(Bitmap.CompressFormat.JPEG, 100, it)
                    Toast.makeText(activity, if (saved) R.string.common_success else R.string.common_error, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(activity, R.string.common_error, Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnShare.setOnSingleClickListener {
            // runCatching discards any failure from sharing, so the user gets no feedback when it
            // fails.
            runCatching {
                shareHelper.shareBitmap()
            }
        }
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            // The router is fetched from the view model for each effect, and every effect becomes
            // exactly one router call.
            Effect.ExitScreen -> viewModelLazy.value.router().exit()
            is Effect.ShowTicketDetails ->
                viewModelLazy.value.router().openTicketDetails(effect.ticketDetailsArgs)

            is Effect.ShowVoucherDetails -> viewModelLazy.value.router()
                .openVoucherDetails(effect.voucherDetailsArgs)
        }
    }
}
