package uz.gallenex.tinkoff.presenter.screens.confirmation;

import util.CoroutineUtils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import confirmation.ConfirmationStarted;

import flow.FlowFactory;

import kotlin.jvm.internal.Intrinsics;

import binding.ActivityNfcReaderBinding;

public final class ConfirmationViewModel extends ViewModel {

    /**
     * Initial constructor
     *
     * @param savedStateHandle saved state handler
     */
    public ConfirmationViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        ActivityNfcReaderBinding arg = (ActivityNfcReaderBinding) savedStateHandle.get("arg");

        // Without "arg" the model cannot be built, so construction fails here.
        if (arg == null) throw new IllegalArgumentException("Argument not found");

        // The created flows are not kept
        CoroutineUtils.createStateFlow(new ConfirmationStarted(arg));
        FlowFactory.create(0, 0, null, 7);
    }

}
