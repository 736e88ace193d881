/*
 * Click handler for a credit product card that runs a fixed series of gates before the credit
 * action starts. It reads state from the owning fragment and its credits view model: an
 * installment preference, a documents flag, the application id and active-application flag, and
 * the host activity's mode and continue flag. Each blocking case shows a dialog or the settings
 * sheet and returns. Only a click that passes every gate reaches handleCreditAction.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import uz.gallenex.retail.ui.credit.CreditsActivity;
import uz.gallenex.retail.ui.main.model.BankProductsModel;
import uz.anormobile.retail.R;

public final class CreditFlowClickListener implements View.OnClickListener {
    public final CreditInfoFragment fragment;
    public final String cardType;
    public final String flow;
    public final String screenFrom;
    public final BankProductsModel product;

    public CreditFlowClickListener(CreditInfoFragment fragment, String cardType, String flow, String screenFrom, BankProductsModel product) {
        this.fragment = fragment;
        this.cardType = cardType;
        this.flow = flow;
        this.screenFrom = screenFrom;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // The preference defaults to true, so a missing key lets the click through; only a stored
        // false shows the dialog, and it does so before any analytics event is sent.
        if (!this.fragment.getCreditsViewModel().preferences.getBoolean("is_installment_available", true)) {
            new InstallmentUnavailableDialog().show(this.fragment.getChildFragmentManager(), (String) null);
            return;
        }
        // One analytics event for MICROLOAN, another for INSTALLMENT, none for other card types;
        // it is sent whether or not the checks below pass.
        if (Intrinsics.areEqual(this.cardType, "MICROLOAN")) {
            CreditInfoFragment.getEventBus().send(new MicroloanSelectedEvent(this.flow));
        } else if (Intrinsics.areEqual(this.cardType, "INSTALLMENT")) {
            CreditInfoFragment.getEventBus().send(new InstallmentSelectedEvent(this.flow, this.screenFrom));
        }
        // When this flag is false, the click ends here, after the analytics event.
        if (this.fragment.hasNoDocuments.value) {
            // For OVERDRAFT products, a null or empty application id goes straight to the settings
            // sheet.
            if (Intrinsics.areEqual(this.product.getVersion(), "OVERDRAFT")) {
                String applicationId = this.fragment.getCreditsViewModel().applicationId;
                if (applicationId == null || applicationId.length() == 0) {
                    CreditInfoFragment.showSettingsSheet(this.fragment);
                    return;
                }
            }
            FragmentActivity requireActivity = this.fragment.requireActivity();
            CreditsActivity creditsActivity = (CreditsActivity) requireActivity;
            // An empty-string application id takes this branch, but a null id does not, because
            // areEqual compares it with "" exactly.
            if (creditsActivity.screenMode == 1 || Intrinsics.areEqual(this.fragment.getCreditsViewModel().applicationId, "")) {
                if (!this.fragment.getCreditsViewModel().hasActiveApplication) {
                    CreditInfoFragment.showSettingsSheet(this.fragment);
                    return;
                }
                String string = this.fragment.getString(R.string.application_info_for_dialog);
                InfoBottomSheet.Companion.create("", R.drawable.cross_mark, string, false, R.string.continueText).show(this.fragment.getChildFragmentManager(), "info");
                return;
            }
            if (this.fragment.requireActivity() instanceof CreditsActivity) {
                FragmentActivity requireActivity2 = this.fragment.requireActivity();
                if (!((CreditsActivity) requireActivity2).canContinue) {
                    CreditInfoFragment.showSettingsSheet(this.fragment);
                    return;
                }
            }
            CreditInfoFragment.handleCreditAction(this.fragment, this.product.getPopUpEntity(), this.flow, this.screenFrom, this.cardType);
        }
    }
}
