/*
 * Event types for a payment screen, each a nested class implementing this marker interface so
 * handlers can branch on type. Three are singletons reached through INSTANCE; the rest carry a
 * payload such as an amount, a flag, text, a card or a wallet list. Classes that override equals
 * and hashCode compare by payload. The others keep Object's identity equality, so two instances
 * are never equal even with the same payload. Several constructors reject null through Kotlin's
 * parameter checks.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import uz.gallenex.common.card.manager.base.AbstractCard;
import uz.gallenex.common.card.manager.base.AbstractWallet;

public interface PaymentScreenEvent {

    /**
     * Pairs a payload with a flag; the constructor takes the value first and the flag second.
     * Equality is by identity.
     */
    public static final class FlaggedValue implements PaymentScreenEvent {
        public final boolean flag;
        public final Object value;

        public FlaggedValue(Object value, boolean flag) {
            this.flag = flag;
            this.value = value;
        }
    }

    public static final class CloseContactPermissionDialog implements PaymentScreenEvent {
        public static final CloseContactPermissionDialog INSTANCE = new CloseContactPermissionDialog();

        /**
         * Any instance of this class counts as equal, and hashCode returns one fixed constant, so
         * equal objects always hash alike.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof CloseContactPermissionDialog) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return -948795425;
        }

        public String toString() {
            return "CloseContactPermissionDialog";
        }
    }

    /**
     * Carries the requested permission switch state; equality is by identity.
     */
    public static final class ContactPermissionToggle implements PaymentScreenEvent {
        public final boolean enabled;

        public ContactPermissionToggle(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Carries no payload and has no equals override, so two separate instances are never equal.
     */
    public static final class EmptyEvent implements PaymentScreenEvent {
    }

    public static final class AmountWithCommissionChange implements PaymentScreenEvent {
        public final double value;

        public AmountWithCommissionChange(double value) {
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AmountWithCommissionChange)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // Double.hashCode follows the same bits, so hashing stays consistent with equals.
            return Double.compare(this.value, ((AmountWithCommissionChange) other).value) == 0;
        }

        public int hashCode() {
            return Double.hashCode(this.value);
        }

        public String toString() {
            // The label begins with "On"; for example, 1500.0 prints as
            // OnAmountWithCommissionChange(value=1500.0).
            return "OnAmountWithCommissionChange(value=" + this.value + ")";
        }
    }

    /**
     * Uses the same equality and hashing rules as AmountWithCommissionChange.
     */
    public static final class CashbackAmountChange implements PaymentScreenEvent {
        public final double value;

        public CashbackAmountChange(double value) {
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CashbackAmountChange)) {
                return false;
            }
            return Double.compare(this.value, ((CashbackAmountChange) other).value) == 0;
        }

        public int hashCode() {
            return Double.hashCode(this.value);
        }

        public String toString() {
            return "OnCashbackAmountChange(value=" + this.value + ")";
        }
    }

    public static final class EnabledEvent implements PaymentScreenEvent {
        /**
         * Fixed at true for every instance, so this event cannot carry false.
         */
        public final boolean enabled = true;
    }

    public static final class ClearPhoneResult implements PaymentScreenEvent {
        public static final ClearPhoneResult INSTANCE = new ClearPhoneResult();

        /**
         * Same singleton pattern: any instance is equal, and hashCode is constant.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof ClearPhoneResult) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return -1664614563;
        }

        public String toString() {
            return "OnClearPhoneResult";
        }
    }

    public static final class ErrorBottomSheetStateChange implements PaymentScreenEvent {
        public final boolean visible;

        public ErrorBottomSheetStateChange(boolean visible) {
            this.visible = visible;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBottomSheetStateChange)) {
                return false;
            }
            // Equal when the flags match; Boolean.hashCode gives 1231 for true and 1237 for false.
            return this.visible == ((ErrorBottomSheetStateChange) other).visible;
        }

        public int hashCode() {
            return Boolean.hashCode(this.visible);
        }

        public String toString() {
            return "OnErrorBottomSheetStateChange(isVisible=" + this.visible + ")";
        }
    }

    public static final class ResultModelEvent implements PaymentScreenEvent {
        public final PaymentResultModel resultModel;

        public ResultModelEvent(PaymentResultModel resultModel) {
            // Rejects a null result model; equality is by identity.
            Intrinsics.checkNotNullParameter(resultModel, "resultModel");
            this.resultModel = resultModel;
        }
    }

    public static final class LoadingStateChange implements PaymentScreenEvent {
        public final boolean loading;

        public LoadingStateChange(boolean loading) {
            this.loading = loading;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadingStateChange)) {
                return false;
            }
            // Equality and hashing follow the loading flag alone.
            return this.loading == ((LoadingStateChange) other).loading;
        }

        public int hashCode() {
            return Boolean.hashCode(this.loading);
        }

        public String toString() {
            return "OnLoadingStateChange(value=" + this.loading + ")";
        }
    }

    public static final class PayErrorStateChange implements PaymentScreenEvent {
        public final Object value;

        /**
         * Takes a String but stores it as Object, and null is accepted. For null, hashCode returns
         * 0 and toString prints value=null without calling ObjectWrapper.format.
         */
        public PayErrorStateChange(String value) {
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PayErrorStateChange)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((PayErrorStateChange) other).value);
        }

        public int hashCode() {
            Object obj = this.value;
            if (obj == null) {
                return 0;
            }
            return obj.hashCode();
        }

        public String toString() {
            Object obj = this.value;
            return "OnPayErrorStateChange(value=" + (obj == null ? "null" : ObjectWrapper.format(obj)) + ")";
        }
    }

    public static final class NameEvent implements PaymentScreenEvent {
        public final String name;

        public NameEvent(String name) {
            // The name is not null-checked; equality is by identity.
            this.name = name;
        }
    }

    public static final class TextEvent implements PaymentScreenEvent {
        public final String text;

        public TextEvent(String text) {
            // Rejects null text; equality is by identity.
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    public static final class PhoneResultError implements PaymentScreenEvent {
        public final Object value;

        public PhoneResultError(String value) {
            // Null is rejected here, so hashCode can call value.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PhoneResultError)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((PhoneResultError) other).value);
        }

        public int hashCode() {
            return this.value.hashCode();
        }

        public String toString() {
            return "OnPhoneResultError(value=" + ObjectWrapper.format(this.value) + ")";
        }
    }

    public static final class SelectInternetPackage implements PaymentScreenEvent {
        public final PackageItem model;

        public SelectInternetPackage(PackageItem model) {
            Intrinsics.checkNotNullParameter(model, "model");
            this.model = model;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectInternetPackage)) {
                return false;
            }
            // Equality and hashing delegate to the PackageItem's own equals and hashCode.
            return Intrinsics.areEqual(this.model, ((SelectInternetPackage) other).model);
        }

        public int hashCode() {
            return this.model.hashCode();
        }

        public String toString() {
            return "OnSelectInternetPackage(model=" + this.model + ")";
        }
    }

    public static final class IndexEvent implements PaymentScreenEvent {
        public final int index;

        /**
         * No range check is made on the index.
         */
        public IndexEvent(int index) {
            this.index = index;
        }
    }

    public static final class OpenContactPermissionDialog implements PaymentScreenEvent {
        public static final OpenContactPermissionDialog INSTANCE = new OpenContactPermissionDialog();

        /**
         * Same singleton pattern: any instance is equal, and hashCode is constant.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof OpenContactPermissionDialog) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return 250601933;
        }

        public String toString() {
            return "OpenContactPermissionDialog";
        }
    }

    public static final class CardSelected implements PaymentScreenEvent {
        public final AbstractCard card;

        public CardSelected(AbstractCard card) {
            // Rejects a null card; equality is by identity.
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }
    }

    public static final class CardsLoaded implements PaymentScreenEvent {
        public final List<AbstractCard> cards;

        public CardsLoaded(List<? extends AbstractCard> cards) {
            Intrinsics.checkNotNullParameter(cards, "cards");
            // The cast keeps the same list object, so later changes to the caller's list are seen
            // through this event.
            this.cards = (List<AbstractCard>) cards;
        }
    }

    public static final class WalletSelected implements PaymentScreenEvent {
        public final AbstractWallet wallet;

        public WalletSelected(AbstractWallet wallet) {
            Intrinsics.checkNotNullParameter(wallet, "wallet");
            this.wallet = wallet;
        }
    }

    public static final class WalletsLoaded implements PaymentScreenEvent {
        public final List<AbstractWallet> wallets;

        public WalletsLoaded(List<? extends AbstractWallet> wallets) {
            Intrinsics.checkNotNullParameter(wallets, "wallets");
            // Same as CardsLoaded: the wallet list is not copied, and null is rejected.
            this.wallets = (List<AbstractWallet>) wallets;
        }
    }
}
