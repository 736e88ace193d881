/*
 * Turns an already created fragment view into a CardFragmentBinding by looking up each expected
 * child by ID in a fixed order. It returns the binding only when every lookup succeeds. A local id
 * records the ID being searched, so when the nested checks fall through, the error names the first
 * missing view. The root view itself must be a LinearLayoutCompat. The class can be used wherever
 * a (Fragment) -> CardFragmentBinding function is expected.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import uz.anormobile.retail.R
import uz.myid.android.sdk.CardFragmentBinding
import kotlin.jvm.internal.Lambda
import uz.myid.android.sdk.ViewFinder

// Binds the card fragment's views; fails on the first required view that is missing.
internal class CardFragmentBinder(arity: Int) : Lambda<CardFragmentBinding>(arity),
	Function1<Fragment, CardFragmentBinding> {
	/**
	 * Must be called after the fragment's view exists, because requireView throws
	 * IllegalStateException otherwise, before any lookup runs.
	 */
	override fun invoke(fragment: Fragment): CardFragmentBinding {
		// Set just before each lookup, so on exit it holds the ID whose lookup returned null; the
		// IDs after it are never tried.
		var id: Int
		val view = fragment.requireView()
		id = R.id.checkBoxCard
		// The lookup order decides which ID is reported when several views are missing: with both
		// toolbar and tv_timer absent, only toolbar is reported.
		val checkBoxCard: AppCompatImageView? = ViewFinder.find(R.id.checkBoxCard, view)
		if (checkBoxCard != null) {
			id = R.id.container_bar_code
			val containerBarCode: FrameLayout? = ViewFinder.find(R.id.container_bar_code, view)
			if (containerBarCode != null) {
				id = R.id.container_qr_code
				val containerQrCode: FrameLayout? = ViewFinder.find(R.id.container_qr_code, view)
				if (containerQrCode != null) {
					id = R.id.guideline
					// guideline, like checkBoxCard, textWatermarkTria and tv_timer_description,
					// must exist for binding to succeed, but it is not passed to the binding
					// constructor.
					val guideline: Guideline? = ViewFinder.find(R.id.guideline, view)
					if (guideline != null) {
						id = R.id.imageBarCode
						val imageBarCode: AppCompatImageView? = ViewFinder.find(R.id.imageBarCode, view)
						if (imageBarCode != null) {
							id = R.id.imageQrCode
							val imageQrCode: AppCompatImageView? = ViewFinder.find(R.id.imageQrCode, view)
							if (imageQrCode != null) {
								id = R.id.imageViewCardType
								val imageViewCardType: ImageView? = ViewFinder.find(R.id.imageViewCardType, view)
								if (imageViewCardType != null) {
									id = R.id.lifetime_progress_bar
									val lifetimeProgressBar: LinearProgressIndicator? = ViewFinder.find(R.id.lifetime_progress_bar, view)
									if (lifetimeProgressBar != null) {
										id = R.id.loaderBar
										val loaderBar: ProgressBar? = ViewFinder.find(R.id.loaderBar, view)
										if (loaderBar != null) {
											id = R.id.loaderQr
											val loaderQr: ProgressBar? = ViewFinder.find(R.id.loaderQr, view)
											if (loaderQr != null) {
												id = R.id.selectedCard
												val selectedCard: ConstraintLayout? = ViewFinder.find(R.id.selectedCard, view)
												if (selectedCard != null) {
													id = R.id.textViewBalance
													val textViewBalance: TextView? = ViewFinder.find(R.id.textViewBalance, view)
													if (textViewBalance != null) {
														id = R.id.textViewCardName
														val textViewCardName: TextView? = ViewFinder.find(R.id.textViewCardName, view)
														if (textViewCardName != null) {
															id = R.id.textViewCardNumber
															val textViewCardNumber: TextView? = ViewFinder.find(R.id.textViewCardNumber, view)
															if (textViewCardNumber != null) {
																id = R.id.textWatermarkTria
																val textWatermarkTria: TextView? = ViewFinder.find(R.id.textWatermarkTria, view)
																if (textWatermarkTria != null) {
																	id = R.id.toolbar
																	val toolbar: Toolbar? = ViewFinder.find(R.id.toolbar, view)
																	if (toolbar != null) {
																		id = R.id.tvBarCodeError
																		val tvBarCodeError: AppCompatTextView? = ViewFinder.find(R.id.tvBarCodeError, view)
																		if (tvBarCodeError != null) {
																			id = R.id.tvQrCodeError
																			val tvQrCodeError: AppCompatTextView? = ViewFinder.find(R.id.tvQrCodeError, view)
																			if (tvQrCodeError != null) {
																				id = R.id.tv_timer
																				val tvTimer: AppCompatTextView? = ViewFinder.find(R.id.tv_timer, view)
																				if (tvTimer != null) {
																					id = R.id.tv_timer_description
																					val tvTimerDescription: AppCompatTextView? = ViewFinder.find(R.id.tv_timer_description, view)
																					if (tvTimerDescription != null) {
																						// The cast throws ClassCastException if the root is
																						// another layout type. The arguments must follow the
																						// constructor's parameter order, since swapping
																						// same-typed views such as the two FrameLayouts
																						// would still compile.
																						return CardFragmentBinding(view as LinearLayoutCompat, containerBarCode, containerQrCode, imageBarCode, imageQrCode, imageViewCardType, lifetimeProgressBar, loaderBar, loaderQr, selectedCard, textViewBalance, textViewCardName, textViewCardNumber, toolbar, tvBarCodeError, tvQrCodeError, tvTimer!!)
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName gives the full package:type/entry name, so a missing toolbar produces a
		// message ending in id/toolbar.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: ".plus(resourceName))
	}
}
