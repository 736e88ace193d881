/*
 * Remind-later callback for a credit dialog. It sends RemindLater to the order store, dismisses
 * the dialog, and calls the dismiss listener if one is set. Last, it posts RemindMeLater on the
 * result bus under credit_pre_approved_key.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreApprovedRemindLaterAction extends Lambda<Unit> implements Function0<Unit> {
    public final CreditDialog dialog;

    public PreApprovedRemindLaterAction(CreditDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        ((OrderStore) this.dialog.storeHolder.get()).accept(ReminderAction.RemindLater.INSTANCE);
        this.dialog.dismiss();
        Function0<Unit> listener = this.dialog.onDismissListener;
        if (listener != null) {
            listener.invoke();
        }
        ((DialogViewModelHolder) this.dialog.viewModel.getValue()).getResultBus().send("credit_pre_approved_key", RemindMeLater.INSTANCE);
        return Unit.INSTANCE;
    }
}
