/*
 * Turns a layout resource id and an inflated root view into the matching view binding, for 194
 * layouts. The static table layoutIdToIndex first turns each resource id into a dense index from 1
 * to 194. getDataBinder then reads the root view's tag, rejects a null tag, and routes the index
 * to one of three helpers (1–50, 51–100, 101–150) or to its own inline cases (151–194). Each case
 * accepts the view only when the tag equals the expected "layout/<name>_0" string, and throws
 * IllegalArgumentException otherwise. An unknown resource id yields null.
 */
package uz.gallenex.retail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

import uz.gallenex.component.view.CardWalletEditText;
import uz.anormobile.retail.R;
import uz.myid.android.sdk.ActivityIdCardScannerBindingImpl;
import uz.myid.android.sdk.ActivityNfcBindingImpl;
import uz.myid.android.sdk.ApplicationFormBinding;
import uz.myid.android.sdk.AuthCodeBindingImpl;
import uz.myid.android.sdk.AuthLanguageBindingImpl;
import uz.myid.android.sdk.AuthPhoneBindingImpl;
import uz.myid.android.sdk.AuthPinBindingImpl;
import uz.myid.android.sdk.AuthSecretCodeBindingImpl;
import uz.myid.android.sdk.AuthUniversalOtpBindingImpl;
import uz.myid.android.sdk.AuthVerificationOtpBindingImpl;
import uz.myid.android.sdk.BindingComponent;
import uz.myid.android.sdk.BindingInflater;
import uz.myid.android.sdk.BindingMapper;
import uz.myid.android.sdk.BottomsheetAutoPayCreditBindingImpl;
import uz.myid.android.sdk.BottomsheetAutoPayDisableBindingImpl;
import uz.myid.android.sdk.BottomsheetCardBalancesBindingImpl;
import uz.myid.android.sdk.BottomsheetRecipientsBindingImpl;
import uz.myid.android.sdk.BottomsheetSettingsCardBindingImpl;
import uz.myid.android.sdk.BottomsheetSettingsDepositBindingImpl;
import uz.myid.android.sdk.BottomsheetSettingsWalletBindingImpl;
import uz.myid.android.sdk.ButtonContinueBinding;
import uz.myid.android.sdk.CardDataBinding;
import uz.myid.android.sdk.CardItemDetailBindingImpl;
import uz.myid.android.sdk.CardRequisiteBindingImpl;
import uz.myid.android.sdk.CardStatusBinding2;
import uz.myid.android.sdk.CardTransferBinding;
import uz.myid.android.sdk.CardTransferBinding2;
import uz.myid.android.sdk.CardsBigListBindingImpl;
import uz.myid.android.sdk.CardsListSmallBindingImpl;
import uz.myid.android.sdk.ChequeBinding3;
import uz.myid.android.sdk.ChequeContactBindingImpl;
import uz.myid.android.sdk.ChequeMonitoringBindingImpl;
import uz.myid.android.sdk.ContactReceiveFragmentBindingImpl;
import uz.myid.android.sdk.ContactResultFragmentBindingImpl;
import uz.myid.android.sdk.CreateWalletResultBindingImpl;
import uz.myid.android.sdk.CreditAmountEstimateBindingImpl;
import uz.myid.android.sdk.CreditApproveInstallmentFragmentBindingImpl;
import uz.myid.android.sdk.CreditGraphDialogBindingImpl;
import uz.myid.android.sdk.CreditInfoBindingImpl;
import uz.myid.android.sdk.CreditInfoDialogBindingImpl;
import uz.myid.android.sdk.CreditItemBinding;
import uz.myid.android.sdk.CreditItemDetailBindingImpl;
import uz.myid.android.sdk.CreditItemDetailNewBindingImpl;
import uz.myid.android.sdk.CreditRepayBindingImpl;
import uz.myid.android.sdk.CreditStatusBindingImpl;
import uz.myid.android.sdk.CreditStatusInfoFragmentBindingImpl;
import uz.myid.android.sdk.DepositCalculatorBindingImpl;
import uz.myid.android.sdk.DepositCloseResultBindingImpl;
import uz.myid.android.sdk.DepositDetailsBindingImpl;
import uz.myid.android.sdk.DepositInfoBindingImpl;
import uz.myid.android.sdk.DepositOptionResultBindingImpl;
import uz.myid.android.sdk.DepositReplenishmentBindingImpl;
import uz.myid.android.sdk.DepositResultBindingImpl;
import uz.myid.android.sdk.DepositSelectSourceBindingImpl;
import uz.myid.android.sdk.DepositWithdrawalBindingImpl;
import uz.myid.android.sdk.DialogBalanceDetailsBindingImpl;
import uz.myid.android.sdk.DialogCardSetpinBindingImpl;
import uz.myid.android.sdk.DialogCreditSuccessBindingImpl;
import uz.myid.android.sdk.DialogDepositCloseConfirmBindingImpl;
import uz.myid.android.sdk.DialogDeviceInfoBindingImpl;
import uz.myid.android.sdk.DialogDocumentTypeBindingImpl;
import uz.myid.android.sdk.DialogFeedbackBindingImpl;
import uz.myid.android.sdk.DialogFilterMonitoringBindingImpl;
import uz.myid.android.sdk.DialogInfoCardPinBindingImpl;
import uz.myid.android.sdk.DialogInfoCreateWalletBindingImpl;
import uz.myid.android.sdk.DialogLifehackBindingImpl;
import uz.myid.android.sdk.DialogLocationPickerBindingImpl;
import uz.myid.android.sdk.DialogNotificationCurrencyBindingImpl;
import uz.myid.android.sdk.DialogNotificationDetailsBindingImpl;
import uz.myid.android.sdk.DialogNotificationGoBindingImpl;
import uz.myid.android.sdk.DialogNotificationTinkoffBindingImpl;
import uz.myid.android.sdk.DialogNotificationTkbBindingImpl;
import uz.myid.android.sdk.DialogQrScanBindingImpl;
import uz.myid.android.sdk.DialogRatingBindingImpl;
import uz.myid.android.sdk.DialogRenameBindingImpl;
import uz.myid.android.sdk.DialogRepayChequeBindingImpl;
import uz.myid.android.sdk.DialogRepayOptionsBindingImpl;
import uz.myid.android.sdk.DialogSoonBindingImpl;
import uz.myid.android.sdk.DialogSuccessBindingImpl;
import uz.myid.android.sdk.DialogTriaFormBindingImpl;
import uz.myid.android.sdk.DialogTrustDeviceBindingImpl;
import uz.myid.android.sdk.DialogWarnerBindingImpl;
import uz.myid.android.sdk.DialogYesnoBindingImpl;
import uz.myid.android.sdk.FilterMonitoringBottomsheetBindingImpl;
import uz.myid.android.sdk.FinanceCreditsBindingImpl;
import uz.myid.android.sdk.FragmentAddCreditServiceBindingImpl;
import uz.myid.android.sdk.FragmentAddMobilePaymentBindingImpl;
import uz.myid.android.sdk.FragmentAddServiceBindingImpl;
import uz.myid.android.sdk.FragmentApplicationPaymenttypeBindingImpl;
import uz.myid.android.sdk.FragmentChangePinCodeBindingImpl;
import uz.myid.android.sdk.FragmentCreditAddCardBindingImpl;
import uz.myid.android.sdk.FragmentEditCardBindingImpl;
import uz.myid.android.sdk.FragmentInputCardBindingImpl;
import uz.myid.android.sdk.FragmentInputJuniorDataBindingImpl;
import uz.myid.android.sdk.FragmentLocationPickerBindingImpl;
import uz.myid.android.sdk.FragmentMic2BindingImpl;
import uz.myid.android.sdk.FragmentPaymentBindingImpl;
import uz.myid.android.sdk.FragmentPaymentStrangercardBindingImpl;
import uz.myid.android.sdk.FragmentTransferToCardBindingImpl;
import uz.myid.android.sdk.FragmentTrustedDevicesBindingImpl;
import uz.myid.android.sdk.HomeSectionCardsBindingImpl;
import uz.myid.android.sdk.HomeSectionCashbackBindingImpl;
import uz.myid.android.sdk.HomeSectionCreditBindingImpl;
import uz.myid.android.sdk.HomeSectionCurrencyBindingImpl;
import uz.myid.android.sdk.HomeSectionDepositsBindingImpl;
import uz.myid.android.sdk.HomeSectionInstallmentBindingImpl;
import uz.myid.android.sdk.HomeSectionLifehacksBindingImpl;
import uz.myid.android.sdk.HomeSectionMyHomeBindingImpl;
import uz.myid.android.sdk.HomeSectionNotificationsBindingImpl;
import uz.myid.android.sdk.HomeSectionSavedBindingImpl;
import uz.myid.android.sdk.HumoPayFragmentBindingImpl;
import uz.myid.android.sdk.HumoPayWaitBindingImpl;
import uz.myid.android.sdk.InfoCommissionBindingImpl;
import uz.myid.android.sdk.ItemBannerBindingImpl;
import uz.myid.android.sdk.ItemBannerNewBindingImpl;
import uz.myid.android.sdk.ItemBannerRemoteBindingImpl;
import uz.myid.android.sdk.ItemBannerRemoteWaitBindingImpl;
import uz.myid.android.sdk.ItemBannerTempBindingImpl;
import uz.myid.android.sdk.ItemCardBindingImpl;
import uz.myid.android.sdk.ItemCardMasterBindingImpl;
import uz.myid.android.sdk.ItemCardMasterMediumBindingImpl;
import uz.myid.android.sdk.ItemCardMasterTriaBindingImpl;
import uz.myid.android.sdk.ItemCardMasterTriaMediumBindingImpl;
import uz.myid.android.sdk.ItemCreditGraphBindingImpl;
import uz.myid.android.sdk.ItemGraphBindingImpl;
import uz.myid.android.sdk.ItemInstallmentBindingImpl;
import uz.myid.android.sdk.ItemMonitoringBindingImpl;
import uz.myid.android.sdk.ItemMonitoringCategoryBindingImpl;
import uz.myid.android.sdk.ItemMonitoringChequeBindingImpl;
import uz.myid.android.sdk.ItemMonitoringDepositBindingImpl;
import uz.myid.android.sdk.ItemMonitoringFilterMenusBindingImpl;
import uz.myid.android.sdk.ItemMonitoringRepayBindingImpl;
import uz.myid.android.sdk.ItemNotificationStatusBindingImpl;
import uz.myid.android.sdk.ItemOrderStatusBindingImpl;
import uz.myid.android.sdk.ItemPushBindingImpl;
import uz.myid.android.sdk.ItemWalletMediumBindingImpl;
import uz.myid.android.sdk.KeyValueRowBinding;
import uz.myid.android.sdk.KeyboardPinBinding;
import uz.myid.android.sdk.KeyboardPinBindingImpl;
import uz.myid.android.sdk.LifeidCheckNfcBindingImpl;
import uz.myid.android.sdk.LifeidStep1BindingImpl;
import uz.myid.android.sdk.LivenessCheckBindingImpl;
import uz.myid.android.sdk.LivenessStep1PassportBindingImpl;
import uz.myid.android.sdk.LivinessCheckCreditBindingImpl;
import uz.myid.android.sdk.LoanOfferBinding;
import uz.myid.android.sdk.MainAllRecipientsBindingImpl;
import uz.myid.android.sdk.MainCardsBindingImpl;
import uz.myid.android.sdk.MainExtraServicesBindingImpl;
import uz.myid.android.sdk.MainHistoryBindingImpl;
import uz.myid.android.sdk.MainHomeBindingImpl;
import uz.myid.android.sdk.MainMenuBindingImpl;
import uz.myid.android.sdk.MainPaymentsBindingImpl;
import uz.myid.android.sdk.MainRecipientsBindingImpl;
import uz.myid.android.sdk.MainRequestMoneyQrBindingImpl;
import uz.myid.android.sdk.MasterExchange2BindingImpl;
import uz.myid.android.sdk.MasterExchangeBindingImpl;
import uz.myid.android.sdk.MonitoringFragmentBinding;
import uz.myid.android.sdk.NewItemMonitoringBindingImpl;
import uz.myid.android.sdk.NewMainHistoryBindingImpl;
import uz.myid.android.sdk.NotificationDetailBinding;
import uz.myid.android.sdk.NotificationShowOneBindingImpl;
import uz.myid.android.sdk.OrderCardAllProductsBindingImpl;
import uz.myid.android.sdk.P2pExchangeTkbBindingImpl;
import uz.myid.android.sdk.PayloadHelper;
import uz.myid.android.sdk.PaymentByRequisiteBindingImpl;
import uz.myid.android.sdk.PaymentByRequisiteChequeBindingImpl;
import uz.myid.android.sdk.PaymentByRequisitePayBindingImpl;
import uz.myid.android.sdk.PaymentByRequisitePayBudgetBindingImpl;
import uz.myid.android.sdk.PaymentByRequisiteReviewBindingImpl;
import uz.myid.android.sdk.PaymentChequeBindingImpl;
import uz.myid.android.sdk.PaymentCreditBindingImpl;
import uz.myid.android.sdk.PaymentDetailsBinding;
import uz.myid.android.sdk.PaymentPartnerBindingImpl;
import uz.myid.android.sdk.PaymentSelfcardBindingImpl;
import uz.myid.android.sdk.PaymentSubBindingImpl;
import uz.myid.android.sdk.PaymentTkbBindingImpl;
import uz.myid.android.sdk.PaymentsAllBindingImpl;
import uz.myid.android.sdk.PhoneCodeBinding;
import uz.myid.android.sdk.RepayCreditBindingImpl;
import uz.myid.android.sdk.ResultScreenBinding;
import uz.myid.android.sdk.SubAddCardBindingImpl;
import uz.myid.android.sdk.SubCardToCardBindingImpl;
import uz.myid.android.sdk.SubChequeMoneysendBindingImpl;
import uz.myid.android.sdk.SubChequeMonitoringBindingImpl;
import uz.myid.android.sdk.SubChequeSmallBindingImpl;
import uz.myid.android.sdk.SubChequeVirtualMasterCardBindingImpl;
import uz.myid.android.sdk.SubIdentifiedInfoBindingImpl;
import uz.myid.android.sdk.SubOrderCardBindingImpl;
import uz.myid.android.sdk.SubPaymentPhoneBindingImpl;
import uz.myid.android.sdk.SubProfileIdentificationInfoBindingImpl;
import uz.myid.android.sdk.SubSavedPaymentsBindingImpl;
import uz.myid.android.sdk.SubTransferCardToCardBindingImpl;
import uz.myid.android.sdk.SubWalletRequisiteBindingImpl;
import uz.myid.android.sdk.TransactionCardBindingImpl;
import uz.myid.android.sdk.WSoonContactBindingImpl;
import uz.myid.android.sdk.WSoonFeedbackBindingImpl;
import uz.myid.android.sdk.WSoonMonitoringBindingImpl;
import uz.myid.android.sdk.WSoonPaymentsBindingImpl;

// Maps layout resource ids to their generated view bindings.
public class DataBinderMapperImpl extends BindingMapper {
  /**
   * Holds the only translation from resource id to case index used anywhere in this class. The
   * initial capacity of 194 equals the number of put calls below, so every entry fits without the
   * array having to grow. SparseIntArray.get answers 0 for a key that was never put, and
   * getDataBinder treats 0 as "unknown layout". For that reason no layout may be given index 0,
   * and the real indices start at 1.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(194);

  static {
    // Indices rise by one per line and follow the alphabetical order of the layout names:
    // auth_code comes after activity_nfc, and wallets_big_list comes after w_soon_payments. The
    // same number must appear in three places: here, as a case label in the matching
    // createBindingFor method, and in the fall-through groups of getDataBinder. Inserting a layout
    // in the middle of the order therefore shifts every later index in all three places at once.
    layoutIdToIndex.put(R.layout.activity_id_card_scanner, 1);
    layoutIdToIndex.put(R.layout.activity_nfc, 2);
    layoutIdToIndex.put(R.layout.auth_code, 3);
    layoutIdToIndex.put(R.layout.auth_language, 4);
    layoutIdToIndex.put(R.layout.auth_phone, 5);
    layoutIdToIndex.put(R.layout.auth_pin, 6);
    layoutIdToIndex.put(R.layout.auth_secret_code, 7);
    layoutIdToIndex.put(R.layout.auth_universal_otp, 8);
    layoutIdToIndex.put(R.layout.auth_verification_otp, 9);
    layoutIdToIndex.put(R.layout.bottomsheet_auto_pay_credit, 10);
    layoutIdToIndex.put(R.layout.bottomsheet_auto_pay_disable, 11);
    layoutIdToIndex.put(R.layout.bottomsheet_card_balances, 12);
    layoutIdToIndex.put(R.layout.bottomsheet_recipients, 13);
    layoutIdToIndex.put(R.layout.bottomsheet_settings_card, 14);
    layoutIdToIndex.put(R.layout.bottomsheet_settings_deposit, 15);
    layoutIdToIndex.put(R.layout.bottomsheet_settings_wallet, 16);
    layoutIdToIndex.put(R.layout.card_item_detail, 17);
    layoutIdToIndex.put(R.layout.cards_big_list, 18);
    layoutIdToIndex.put(R.layout.cards_list_small, 19);
    layoutIdToIndex.put(R.layout.cheque_contact, 20);
    layoutIdToIndex.put(R.layout.cheque_monitoring, 21);
    // confirm_with_pin_or_fingerprint takes index 22, yet its case builds a KeyboardPinBinding. So
    // the binding class for a layout cannot always be found by searching for a class named after
    // the layout; the case body is the authority.
    layoutIdToIndex.put(R.layout.confirm_with_pin_or_fingerprint, 22);
    layoutIdToIndex.put(R.layout.contact_number_result_fragment, 23);
    layoutIdToIndex.put(R.layout.contact_receive_fragment, 24);
    layoutIdToIndex.put(R.layout.contact_result_fragment, 25);
    layoutIdToIndex.put(R.layout.create_wallet_result, 26);
    layoutIdToIndex.put(R.layout.credit_amount_estimate, 27);
    layoutIdToIndex.put(R.layout.credit_approve_installment_fragment, 28);
    layoutIdToIndex.put(R.layout.credit_graph_dialog, 29);
    layoutIdToIndex.put(R.layout.credit_graph_fragment, 30);
    layoutIdToIndex.put(R.layout.credit_info, 31);
    layoutIdToIndex.put(R.layout.credit_info_dialog, 32);
    layoutIdToIndex.put(R.layout.credit_item_detail, 33);
    layoutIdToIndex.put(R.layout.credit_item_detail_new, 34);
    layoutIdToIndex.put(R.layout.credit_microdebt_form, 35);
    layoutIdToIndex.put(R.layout.credit_repay, 36);
    layoutIdToIndex.put(R.layout.credit_status, 37);
    layoutIdToIndex.put(R.layout.credit_status_info_fragment, 38);
    layoutIdToIndex.put(R.layout.deposit_calculator, 39);
    layoutIdToIndex.put(R.layout.deposit_close_result, 40);
    layoutIdToIndex.put(R.layout.deposit_details, 41);
    layoutIdToIndex.put(R.layout.deposit_info, 42);
    layoutIdToIndex.put(R.layout.deposit_option_result, 43);
    layoutIdToIndex.put(R.layout.deposit_replenishment, 44);
    layoutIdToIndex.put(R.layout.deposit_result, 45);
    layoutIdToIndex.put(R.layout.deposit_select_source, 46);
    layoutIdToIndex.put(R.layout.deposit_withdrawal, 47);
    layoutIdToIndex.put(R.layout.dialog_balance_details, 48);
    layoutIdToIndex.put(R.layout.dialog_bank_news_detail, 49);
    // Index 50 is the last index served by createBindingFor1To50. In getDataBinder the case for 50
    // holds the call for the whole group 1 to 50. If a layout were given 50 here and its case were
    // placed in another helper, the call would still reach createBindingFor1To50 and return null.
    layoutIdToIndex.put(R.layout.dialog_card_setpin, 50);
    // Index 51 starts the range handled by createBindingFor51To100, whose chain in getDataBinder
    // begins at case 51 and ends at case 100.
    layoutIdToIndex.put(R.layout.dialog_credit_success, 51);
    layoutIdToIndex.put(R.layout.dialog_deposit_close_confirm, 52);
    layoutIdToIndex.put(R.layout.dialog_device_info, 53);
    layoutIdToIndex.put(R.layout.dialog_document_type, 54);
    layoutIdToIndex.put(R.layout.dialog_feedback, 55);
    layoutIdToIndex.put(R.layout.dialog_filter_monitoring, 56);
    layoutIdToIndex.put(R.layout.dialog_info_card_pin, 57);
    layoutIdToIndex.put(R.layout.dialog_info_create_wallet, 58);
    layoutIdToIndex.put(R.layout.dialog_lifehack, 59);
    layoutIdToIndex.put(R.layout.dialog_location_picker, 60);
    layoutIdToIndex.put(R.layout.dialog_logout_all_devices, 61);
    layoutIdToIndex.put(R.layout.dialog_notification_currency, 62);
    layoutIdToIndex.put(R.layout.dialog_notification_details, 63);
    layoutIdToIndex.put(R.layout.dialog_notification_go, 64);
    layoutIdToIndex.put(R.layout.dialog_notification_tinkoff, 65);
    layoutIdToIndex.put(R.layout.dialog_notification_tkb, 66);
    layoutIdToIndex.put(R.layout.dialog_qr_scan, 67);
    layoutIdToIndex.put(R.layout.dialog_rating, 68);
    layoutIdToIndex.put(R.layout.dialog_rename, 69);
    layoutIdToIndex.put(R.layout.dialog_repay_cheque, 70);
    layoutIdToIndex.put(R.layout.dialog_repay_options, 71);
    layoutIdToIndex.put(R.layout.dialog_soon, 72);
    layoutIdToIndex.put(R.layout.dialog_success, 73);
    layoutIdToIndex.put(R.layout.dialog_tria_form, 74);
    layoutIdToIndex.put(R.layout.dialog_trust_device, 75);
    layoutIdToIndex.put(R.layout.dialog_warner, 76);
    layoutIdToIndex.put(R.layout.dialog_yesno, 77);
    layoutIdToIndex.put(R.layout.filter_monitoring_bottomsheet, 78);
    layoutIdToIndex.put(R.layout.finance_credits, 79);
    layoutIdToIndex.put(R.layout.fragment_add_credit_service, 80);
    layoutIdToIndex.put(R.layout.fragment_add_mobile_payment, 81);
    layoutIdToIndex.put(R.layout.fragment_add_service, 82);
    layoutIdToIndex.put(R.layout.fragment_application_paymenttype, 83);
    layoutIdToIndex.put(R.layout.fragment_change_pin_code, 84);
    layoutIdToIndex.put(R.layout.fragment_confirmphone, 85);
    layoutIdToIndex.put(R.layout.fragment_credit_add_card, 86);
    layoutIdToIndex.put(R.layout.fragment_edit_card, 87);
    layoutIdToIndex.put(R.layout.fragment_input_card, 88);
    layoutIdToIndex.put(R.layout.fragment_input_junior_data, 89);
    layoutIdToIndex.put(R.layout.fragment_location_picker, 90);
    layoutIdToIndex.put(R.layout.fragment_mic2, 91);
    layoutIdToIndex.put(R.layout.fragment_payment, 92);
    layoutIdToIndex.put(R.layout.fragment_payment_strangercard, 93);
    layoutIdToIndex.put(R.layout.fragment_transfer_to_card, 94);
    layoutIdToIndex.put(R.layout.fragment_trusted_devices, 95);
    layoutIdToIndex.put(R.layout.home_section_cards, 96);
    layoutIdToIndex.put(R.layout.home_section_cashback, 97);
    layoutIdToIndex.put(R.layout.home_section_credit, 98);
    layoutIdToIndex.put(R.layout.home_section_currency, 99);
    // home_section_deposits at 100 closes the second range. Every index from 51 through this one
    // reaches createBindingFor51To100 through the single call placed at case 100.
    layoutIdToIndex.put(R.layout.home_section_deposits, 100);
    // Index 101 starts the third range, handled by createBindingFor101To150 through the call at
    // case 150 in getDataBinder.
    layoutIdToIndex.put(R.layout.home_section_installment, 101);
    layoutIdToIndex.put(R.layout.home_section_lifehacks, 102);
    layoutIdToIndex.put(R.layout.home_section_my_home, 103);
    layoutIdToIndex.put(R.layout.home_section_notifications, 104);
    layoutIdToIndex.put(R.layout.home_section_saved, 105);
    layoutIdToIndex.put(R.layout.humo_pay_fragment, 106);
    layoutIdToIndex.put(R.layout.humo_pay_wait, 107);
    layoutIdToIndex.put(R.layout.info_commission, 108);
    layoutIdToIndex.put(R.layout.item_banner, 109);
    layoutIdToIndex.put(R.layout.item_banner_new, 110);
    layoutIdToIndex.put(R.layout.item_banner_remote, 111);
    layoutIdToIndex.put(R.layout.item_banner_remote_wait, 112);
    layoutIdToIndex.put(R.layout.item_banner_temp, 113);
    layoutIdToIndex.put(R.layout.item_card, 114);
    layoutIdToIndex.put(R.layout.item_card_master, 115);
    layoutIdToIndex.put(R.layout.item_card_master_medium, 116);
    layoutIdToIndex.put(R.layout.item_card_master_tria, 117);
    layoutIdToIndex.put(R.layout.item_card_master_tria_medium, 118);
    layoutIdToIndex.put(R.layout.item_cheque_data, 119);
    layoutIdToIndex.put(R.layout.item_credit_graph, 120);
    layoutIdToIndex.put(R.layout.item_deposit_calc, 121);
    layoutIdToIndex.put(R.layout.item_graph, 122);
    layoutIdToIndex.put(R.layout.item_installment, 123);
    layoutIdToIndex.put(R.layout.item_monitoring, 124);
    layoutIdToIndex.put(R.layout.item_monitoring_category, 125);
    layoutIdToIndex.put(R.layout.item_monitoring_cheque, 126);
    layoutIdToIndex.put(R.layout.item_monitoring_deposit, 127);
    layoutIdToIndex.put(R.layout.item_monitoring_filter_menus, 128);
    layoutIdToIndex.put(R.layout.item_monitoring_repay, 129);
    layoutIdToIndex.put(R.layout.item_notification_status, 130);
    layoutIdToIndex.put(R.layout.item_order_status, 131);
    layoutIdToIndex.put(R.layout.item_push, 132);
    layoutIdToIndex.put(R.layout.item_wallet_medium, 133);
    layoutIdToIndex.put(R.layout.keyboard_pin, 134);
    layoutIdToIndex.put(R.layout.lifeid_check_nfc, 135);
    layoutIdToIndex.put(R.layout.lifeid_step1, 136);
    layoutIdToIndex.put(R.layout.lifeid_step4, 137);
    layoutIdToIndex.put(R.layout.liveness_check, 138);
    layoutIdToIndex.put(R.layout.liveness_step1_passport, 139);
    layoutIdToIndex.put(R.layout.liviness_check_credit, 140);
    layoutIdToIndex.put(R.layout.main_all_recipients, 141);
    layoutIdToIndex.put(R.layout.main_cards, 142);
    layoutIdToIndex.put(R.layout.main_extra_services, 143);
    layoutIdToIndex.put(R.layout.main_history, 144);
    layoutIdToIndex.put(R.layout.main_home, 145);
    layoutIdToIndex.put(R.layout.main_menu, 146);
    layoutIdToIndex.put(R.layout.main_payments, 147);
    layoutIdToIndex.put(R.layout.main_recipients, 148);
    layoutIdToIndex.put(R.layout.main_request_money, 149);
    // main_request_money_qr at 150 is the last index reached through a helper method. Anything
    // numbered higher must have an inline case in getDataBinder itself.
    layoutIdToIndex.put(R.layout.main_request_money_qr, 150);
    // From master_exchange at 151 up to 194, the bindings are built directly inside
    // getDataBinder's switch, not in a separate createBindingFor method.
    layoutIdToIndex.put(R.layout.master_exchange, 151);
    layoutIdToIndex.put(R.layout.master_exchange_2, 152);
    layoutIdToIndex.put(R.layout.new_credit_status, 153);
    layoutIdToIndex.put(R.layout.new_item_monitoring, 154);
    layoutIdToIndex.put(R.layout.new_main_history, 155);
    layoutIdToIndex.put(R.layout.notification_show_one, 156);
    layoutIdToIndex.put(R.layout.order_card_all_products, 157);
    layoutIdToIndex.put(R.layout.p2p_exchange, 158);
    layoutIdToIndex.put(R.layout.p2p_exchange_new, 159);
    layoutIdToIndex.put(R.layout.p2p_exchange_tkb, 160);
    layoutIdToIndex.put(R.layout.payment_by_requisite, 161);
    layoutIdToIndex.put(R.layout.payment_by_requisite_cheque, 162);
    layoutIdToIndex.put(R.layout.payment_by_requisite_pay, 163);
    layoutIdToIndex.put(R.layout.payment_by_requisite_pay_budget, 164);
    layoutIdToIndex.put(R.layout.payment_by_requisite_review, 165);
    layoutIdToIndex.put(R.layout.payment_cheque, 166);
    layoutIdToIndex.put(R.layout.payment_credit, 167);
    layoutIdToIndex.put(R.layout.payment_credit_pay, 168);
    layoutIdToIndex.put(R.layout.payment_partner, 169);
    layoutIdToIndex.put(R.layout.payment_selfcard, 170);
    layoutIdToIndex.put(R.layout.payment_sub, 171);
    layoutIdToIndex.put(R.layout.payment_tkb, 172);
    layoutIdToIndex.put(R.layout.payments_all, 173);
    layoutIdToIndex.put(R.layout.repay_credit, 174);
    layoutIdToIndex.put(R.layout.sub_add_card, 175);
    layoutIdToIndex.put(R.layout.sub_card_to_card, 176);
    layoutIdToIndex.put(R.layout.sub_cheque, 177);
    layoutIdToIndex.put(R.layout.sub_cheque_moneysend, 178);
    layoutIdToIndex.put(R.layout.sub_cheque_monitoring, 179);
    layoutIdToIndex.put(R.layout.sub_cheque_small, 180);
    layoutIdToIndex.put(R.layout.sub_cheque_virtual_master_card, 181);
    layoutIdToIndex.put(R.layout.sub_identified_info, 182);
    layoutIdToIndex.put(R.layout.sub_order_card, 183);
    layoutIdToIndex.put(R.layout.sub_order_card2, 184);
    layoutIdToIndex.put(R.layout.sub_payment_phone, 185);
    layoutIdToIndex.put(R.layout.sub_profile_identification_info, 186);
    layoutIdToIndex.put(R.layout.sub_saved_payments, 187);
    layoutIdToIndex.put(R.layout.sub_transfer_card_to_card, 188);
    layoutIdToIndex.put(R.layout.sub_wallet_requisite, 189);
    layoutIdToIndex.put(R.layout.w_soon_contact, 190);
    layoutIdToIndex.put(R.layout.w_soon_feedback, 191);
    layoutIdToIndex.put(R.layout.w_soon_monitoring, 192);
    layoutIdToIndex.put(R.layout.w_soon_payments, 193);
    // 194 is the highest index and matches the capacity passed to the SparseIntArray. A layout
    // appended after this line would take 195, and it would need its own inline case in
    // getDataBinder, because no helper covers indices above 150.
    layoutIdToIndex.put(R.layout.wallets_big_list, 194);
  }

  /**
   * Serves indices 1 to 50. getDataBinder calls it with the index from layoutIdToIndex and with
   * the root view's tag, already checked to be non-null. The index comes from the resource id
   * while the tag comes from the view, so the two can disagree. For example, index 3 with the tag
   * "layout/auth_pin_0" fails the auth_code test and throws. An index outside 1 to 50 matches no
   * case and returns null.
   */
  public static BindingInflater createBindingFor1To50(BindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Every case here is a braced block that ends in a return or a throw, so control never passes
    // from one case into the next. This is unlike the empty blocks in getDataBinder, which rely on
    // falling through.
    switch(internalId) {
      case  1: {
        // The string literal calls equals on the tag, not the other way round. A non-String tag
        // therefore simply compares false and leads to the throw below, with no
        // ClassCastException. A null tag would also compare false, though getDataBinder rejects
        // null before reaching here.
        if ("layout/activity_id_card_scanner_0".equals(tag)) {
          // A case that only calls the constructor leaves view lookup and the first refresh to the
          // binding class itself. In cases like auth_language below, those steps are written out
          // in this method instead.
          return new ActivityIdCardScannerBindingImpl(bindingComponent, view);
        }
        // The message is built by PayloadHelper.concat from the fixed text and the tag that was
        // actually received. A mismatch report therefore shows what the view carried, such as
        // another layout's tag string.
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for activity_id_card_scanner is invalid. Received: ", tag));
      }
      case  2: {
        if ("layout/activity_nfc_0".equals(tag)) {
          return new ActivityNfcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for activity_nfc is invalid. Received: ", tag));
      }
      case  3: {
        if ("layout/auth_code_0".equals(tag)) {
          return new AuthCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_code is invalid. Received: ", tag));
      }
      case  4: {
        if ("layout/auth_language_0".equals(tag)) {
          // mapBindings collects the tagged views of this layout into an array that the lines
          // below read by slot number. The count of 10 is one more than the highest slot read, 9.
          // Every mapBindings call in this class keeps that rule. A view added to the layout with
          // slot 10 would need the count raised to 11 and a new cast.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 10, null, AuthLanguageBindingImpl.viewsWithIds);
          // Each cast must match the view class that sits at that slot in the layout. If a slot
          // held, say, a TextView where a Guideline is expected, building this binding would fail
          // with ClassCastException.
          Guideline guideline1 = (Guideline) bindings[1];
          Guideline guideline2 = (Guideline) bindings[2];
          LinearLayout linear9 = (LinearLayout) bindings[9];
          LinearLayout linear7 = (LinearLayout) bindings[7];
          LinearLayout linear8 = (LinearLayout) bindings[8];
          LottieAnimationView lottie6 = (LottieAnimationView) bindings[6];
          // Slot 0 is the root ConstraintLayout, and it is the only mapped view handed to this
          // binding's constructor.
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          TextView text3 = (TextView) bindings[3];
          TextView text4 = (TextView) bindings[4];
          TextView text5 = (TextView) bindings[5];
          // The binding receives the component, the root view and slot 0. The four steps after it
          // act on the fully constructed object, in a fixed order: flags, cleared tag, root tag,
          // invalidateAll.
          AuthLanguageBindingImpl binding = new AuthLanguageBindingImpl(bindingComponent, view, constraint0);
          // -1L has all 64 bits set, so every bit the binding keeps in dirtyFlags starts out
          // marked before invalidateAll runs.
          binding.dirtyFlags = -1L;
          // Clears the tag on the view held as boundView0. The string that selected this case was
          // already compared above, so dropping it loses nothing this method still needs.
          binding.boundView0.setTag(null);
          // The helper methods attach the binding with setRootTag(view). The inline cases from 151
          // on use view.setTag(R.id.dataBinding, binding) at this same step. Either way it comes
          // before invalidateAll.
          binding.setRootTag(view);
          // Runs last, after the flags, the cleared tag and the root tag are all in place, so the
          // refresh it starts sees a binding that is fully wired.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_language is invalid. Received: ", tag));
      }
      case  5: {
        if ("layout/auth_phone_0".equals(tag)) {
          // auth_phone needs no mapping here. Its case only checks the tag and calls the
          // constructor, like most cases in this method.
          return new AuthPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_phone is invalid. Received: ", tag));
      }
      case  6: {
        // Worked path: auth_pin is index 6. getDataBinder enters at case 6, falls through to case
        // 50 and passes 6 here, and this case returns AuthPinBindingImpl if the tag is
        // "layout/auth_pin_0".
        if ("layout/auth_pin_0".equals(tag)) {
          return new AuthPinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_pin is invalid. Received: ", tag));
      }
      case  7: {
        if ("layout/auth_secret_code_0".equals(tag)) {
          return new AuthSecretCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_secret_code is invalid. Received: ", tag));
      }
      case  8: {
        if ("layout/auth_universal_otp_0".equals(tag)) {
          return new AuthUniversalOtpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_universal_otp is invalid. Received: ", tag));
      }
      case  9: {
        if ("layout/auth_verification_otp_0".equals(tag)) {
          return new AuthVerificationOtpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for auth_verification_otp is invalid. Received: ", tag));
      }
      case  10: {
        if ("layout/bottomsheet_auto_pay_credit_0".equals(tag)) {
          // Six slots, 0 to 5. The constructor takes slots 0, 4, 3 and 2 in that order. The two
          // LinearLayouts at 4 and 3 share a type, so swapping them would still compile but would
          // give each parameter the other view.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 6, null, BottomsheetAutoPayCreditBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear4 = (LinearLayout) bindings[4];
          LinearLayout linear3 = (LinearLayout) bindings[3];
          TextView text5 = (TextView) bindings[5];
          TextView text2 = (TextView) bindings[2];
          // The ImageView at slot 1 and the TextView at slot 5 are cast above but are not in this
          // argument list. The binding's fields for them depend on what the constructor receives.
          BottomsheetAutoPayCreditBindingImpl binding = new BottomsheetAutoPayCreditBindingImpl(bindingComponent, view, frame0, linear4, linear3, text2);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_auto_pay_credit is invalid. Received: ", tag));
      }
      case  11: {
        if ("layout/bottomsheet_auto_pay_disable_0".equals(tag)) {
          // Five slots. Both buttons, slots 4 and 3, go to the constructor, with slot 4 first.
          // Here slot 0 is a FrameLayout, not a ConstraintLayout, and the cast must follow that.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, BottomsheetAutoPayDisableBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          AppCompatButton button4 = (AppCompatButton) bindings[4];
          AppCompatButton button3 = (AppCompatButton) bindings[3];
          ImageView image1 = (ImageView) bindings[1];
          TextView text2 = (TextView) bindings[2];
          BottomsheetAutoPayDisableBindingImpl binding = new BottomsheetAutoPayDisableBindingImpl(bindingComponent, view, frame0, button4, button3, text2);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_auto_pay_disable is invalid. Received: ", tag));
      }
      case  12: {
        if ("layout/bottomsheet_card_balances_0".equals(tag)) {
          // Seven slots, with a RelativeLayout at slot 5. The constructor takes slots 0, 4, 5, 3
          // and 2, which again is not slot order.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 7, null, BottomsheetCardBalancesBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear4 = (LinearLayout) bindings[4];
          RelativeLayout relative5 = (RelativeLayout) bindings[5];
          TextView text6 = (TextView) bindings[6];
          TextView text3 = (TextView) bindings[3];
          TextView text2 = (TextView) bindings[2];
          BottomsheetCardBalancesBindingImpl binding = new BottomsheetCardBalancesBindingImpl(bindingComponent, view, frame0, linear4, relative5, text3, text2);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_card_balances is invalid. Received: ", tag));
      }
      case  13: {
        if ("layout/bottomsheet_recipients_0".equals(tag)) {
          // Four slots, with a RecyclerView at slot 3. As with auth_language, only the root at
          // slot 0 is passed to the constructor.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 4, null, BottomsheetRecipientsBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          RecyclerView recycler3 = (RecyclerView) bindings[3];
          TextView text2 = (TextView) bindings[2];
          BottomsheetRecipientsBindingImpl binding = new BottomsheetRecipientsBindingImpl(bindingComponent, view, frame0);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_recipients is invalid. Received: ", tag));
      }
      case  14: {
        if ("layout/bottomsheet_settings_card_0".equals(tag)) {
          return new BottomsheetSettingsCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_settings_card is invalid. Received: ", tag));
      }
      case  15: {
        if ("layout/bottomsheet_settings_deposit_0".equals(tag)) {
          // Three LinearLayouts sit at slots 2, 4 and 3 and are passed after the root in exactly
          // that order. Because all three share a type, a wrong order would compile and bind the
          // wrong rows.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, BottomsheetSettingsDepositBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear2 = (LinearLayout) bindings[2];
          LinearLayout linear4 = (LinearLayout) bindings[4];
          LinearLayout linear3 = (LinearLayout) bindings[3];
          BottomsheetSettingsDepositBindingImpl binding = new BottomsheetSettingsDepositBindingImpl(bindingComponent, view, frame0, linear2, linear4, linear3);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_settings_deposit is invalid. Received: ", tag));
      }
      case  16: {
        if ("layout/bottomsheet_settings_wallet_0".equals(tag)) {
          // Seven slots. The constructor receives six of them: slots 0, 5, 3, 4, 2 and 6. Only the
          // ImageView at slot 1 is left out of the argument list.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 7, null, BottomsheetSettingsWalletBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear5 = (LinearLayout) bindings[5];
          LinearLayout linear3 = (LinearLayout) bindings[3];
          LinearLayout linear4 = (LinearLayout) bindings[4];
          TextView text2 = (TextView) bindings[2];
          TextView text6 = (TextView) bindings[6];
          BottomsheetSettingsWalletBindingImpl binding = new BottomsheetSettingsWalletBindingImpl(bindingComponent, view, frame0, linear5, linear3, linear4, text2, text6);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for bottomsheet_settings_wallet is invalid. Received: ", tag));
      }
      case  17: {
        // Cases 17 to 19 are plain constructor calls. Their only work in this method is the tag
        // comparison.
        if ("layout/card_item_detail_0".equals(tag)) {
          return new CardItemDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for card_item_detail is invalid. Received: ", tag));
      }
      case  18: {
        if ("layout/cards_big_list_0".equals(tag)) {
          return new CardsBigListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for cards_big_list is invalid. Received: ", tag));
      }
      case  19: {
        if ("layout/cards_list_small_0".equals(tag)) {
          return new CardsListSmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for cards_list_small is invalid. Received: ", tag));
      }
      case  20: {
        if ("layout/cheque_contact_0".equals(tag)) {
          // Eighteen slots, 0 to 17, including a ScrollView at slot 1 and a RelativeLayout at slot
          // 16. Only the root ConstraintLayout at slot 0 is passed to the constructor.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 18, null, ChequeContactBindingImpl.viewsWithIds);
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          LinearLayout linear14 = (LinearLayout) bindings[14];
          LinearLayout linear15 = (LinearLayout) bindings[15];
          ImageView image6 = (ImageView) bindings[6];
          ImageView image2 = (ImageView) bindings[2];
          LinearLayout linear7 = (LinearLayout) bindings[7];
          LinearLayout linear11 = (LinearLayout) bindings[11];
          LinearLayout linear9 = (LinearLayout) bindings[9];
          LinearLayout linear5 = (LinearLayout) bindings[5];
          LinearLayout linear13 = (LinearLayout) bindings[13];
          RelativeLayout relative16 = (RelativeLayout) bindings[16];
          ScrollView scroll1 = (ScrollView) bindings[1];
          TextView text17 = (TextView) bindings[17];
          TextView text12 = (TextView) bindings[12];
          TextView text4 = (TextView) bindings[4];
          TextView text10 = (TextView) bindings[10];
          TextView text3 = (TextView) bindings[3];
          TextView text8 = (TextView) bindings[8];
          // Of the eighteen mapped views, the constructor takes slot 0 alone, the same pattern as
          // auth_language and bottomsheet_recipients.
          ChequeContactBindingImpl binding = new ChequeContactBindingImpl(bindingComponent, view, constraint0);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for cheque_contact is invalid. Received: ", tag));
      }
      case  21: {
        if ("layout/cheque_monitoring_0".equals(tag)) {
          return new ChequeMonitoringBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for cheque_monitoring is invalid. Received: ", tag));
      }
      case  22: {
        // The layout named confirm_with_pin_or_fingerprint is answered with a KeyboardPinBinding
        // object. That class is different from the KeyboardPinBindingImpl that index 134 builds
        // for keyboard_pin.
        if ("layout/confirm_with_pin_or_fingerprint_0".equals(tag)) {
          return new KeyboardPinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for confirm_with_pin_or_fingerprint is invalid. Received: ", tag));
      }
      case  23: {
        // contact_number_result_fragment is answered with PaymentDetailsBinding. As with index 22,
        // the class name does not follow the layout name.
        if ("layout/contact_number_result_fragment_0".equals(tag)) {
          return new PaymentDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for contact_number_result_fragment is invalid. Received: ", tag));
      }
      case  24: {
        if ("layout/contact_receive_fragment_0".equals(tag)) {
          return new ContactReceiveFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for contact_receive_fragment is invalid. Received: ", tag));
      }
      case  25: {
        if ("layout/contact_result_fragment_0".equals(tag)) {
          return new ContactResultFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for contact_result_fragment is invalid. Received: ", tag));
      }
      case  26: {
        if ("layout/create_wallet_result_0".equals(tag)) {
          return new CreateWalletResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for create_wallet_result is invalid. Received: ", tag));
      }
      case  27: {
        if ("layout/credit_amount_estimate_0".equals(tag)) {
          return new CreditAmountEstimateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_amount_estimate is invalid. Received: ", tag));
      }
      case  28: {
        if ("layout/credit_approve_installment_fragment_0".equals(tag)) {
          return new CreditApproveInstallmentFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_approve_installment_fragment is invalid. Received: ", tag));
      }
      case  29: {
        if ("layout/credit_graph_dialog_0".equals(tag)) {
          return new CreditGraphDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_graph_dialog is invalid. Received: ", tag));
      }
      case  30: {
        if ("layout/credit_graph_fragment_0".equals(tag)) {
          // credit_graph_fragment is answered with CreditItemBinding. credit_graph_dialog at 29
          // just above uses its own CreditGraphDialogBindingImpl.
          return new CreditItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_graph_fragment is invalid. Received: ", tag));
      }
      case  31: {
        if ("layout/credit_info_0".equals(tag)) {
          return new CreditInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_info is invalid. Received: ", tag));
      }
      case  32: {
        if ("layout/credit_info_dialog_0".equals(tag)) {
          return new CreditInfoDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_info_dialog is invalid. Received: ", tag));
      }
      case  33: {
        if ("layout/credit_item_detail_0".equals(tag)) {
          return new CreditItemDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_item_detail is invalid. Received: ", tag));
      }
      case  34: {
        if ("layout/credit_item_detail_new_0".equals(tag)) {
          // Three slots: the root LinearLayout and two TextViews. All three are passed to the
          // constructor in slot order 0, 1, 2, which is the only case in this method where
          // argument order and slot order agree completely.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 3, null, CreditItemDetailNewBindingImpl.viewsWithIds);
          LinearLayout linear0 = (LinearLayout) bindings[0];
          TextView text1 = (TextView) bindings[1];
          TextView text2 = (TextView) bindings[2];
          CreditItemDetailNewBindingImpl binding = new CreditItemDetailNewBindingImpl(bindingComponent, view, linear0, text1, text2);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_item_detail_new is invalid. Received: ", tag));
      }
      case  35: {
        if ("layout/credit_microdebt_form_0".equals(tag)) {
          // credit_microdebt_form is answered with ApplicationFormBinding, another class whose
          // name does not come from its layout.
          return new ApplicationFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_microdebt_form is invalid. Received: ", tag));
      }
      case  36: {
        if ("layout/credit_repay_0".equals(tag)) {
          return new CreditRepayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_repay is invalid. Received: ", tag));
      }
      case  37: {
        if ("layout/credit_status_0".equals(tag)) {
          // The largest mapping in this method, with 36 slots from 0 to 35. The constructor takes
          // 29 of the views as one long positional list. Its order must match the constructor's
          // parameters exactly, since many neighbouring parameters share the TextView or
          // LinearLayout type.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 36, null, CreditStatusBindingImpl.viewsWithIds);
          TextView text18 = (TextView) bindings[18];
          TextView text20 = (TextView) bindings[20];
          TextView text23 = (TextView) bindings[23];
          ImageView image4 = (ImageView) bindings[4];
          ImageView image35 = (ImageView) bindings[35];
          ImageView image7 = (ImageView) bindings[7];
          LinearLayout linear19 = (LinearLayout) bindings[19];
          LinearLayout linear2 = (LinearLayout) bindings[2];
          RelativeLayout relative31 = (RelativeLayout) bindings[31];
          LinearLayout linear25 = (LinearLayout) bindings[25];
          LinearLayout linear21 = (LinearLayout) bindings[21];
          LinearLayout linear1 = (LinearLayout) bindings[1];
          LinearLayout linear3 = (LinearLayout) bindings[3];
          LinearLayout linear13 = (LinearLayout) bindings[13];
          LinearLayout linear6 = (LinearLayout) bindings[6];
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          RelativeLayout relative30 = (RelativeLayout) bindings[30];
          RelativeLayout relative26 = (RelativeLayout) bindings[26];
          LinearLayout linear34 = (LinearLayout) bindings[34];
          RelativeLayout relative28 = (RelativeLayout) bindings[28];
          TextView text32 = (TextView) bindings[32];
          TextView text27 = (TextView) bindings[27];
          TextView text29 = (TextView) bindings[29];
          TextView text33 = (TextView) bindings[33];
          TextView text10 = (TextView) bindings[10];
          TextView text17 = (TextView) bindings[17];
          TextView text14 = (TextView) bindings[14];
          TextView text16 = (TextView) bindings[16];
          TextView text9 = (TextView) bindings[9];
          TextView text12 = (TextView) bindings[12];
          TextView text11 = (TextView) bindings[11];
          TextView text15 = (TextView) bindings[15];
          TextView text8 = (TextView) bindings[8];
          TextView text24 = (TextView) bindings[24];
          TextView text5 = (TextView) bindings[5];
          TextView text22 = (TextView) bindings[22];
          // The list starts with TextViews at slots 18, 20 and 23. The root ConstraintLayout is
          // only the thirteenth argument, so the root view cannot be assumed to come first.
          CreditStatusBindingImpl binding = new CreditStatusBindingImpl(bindingComponent, view, text18, text20, text23, image4, image7,
              linear19, linear2, relative31, linear21, linear1, linear3, linear13, constraint0, relative30, relative26,
              linear34, relative28, text32, text33, text10, text14, text16, text9, text12, text11, text15, text8, text24, text5);
          binding.dirtyFlags = -1L;
          // Four bound views, 2, 1, 3 and 0, have their tags cleared here, not just the single
          // boundView0 that most cases in this method clear.
          binding.boundView2.setTag(null);
          binding.boundView1.setTag(null);
          binding.boundView3.setTag(null);
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_status is invalid. Received: ", tag));
      }
      case  38: {
        if ("layout/credit_status_info_fragment_0".equals(tag)) {
          // Eight slots. The constructor takes slots 2, 5, 0, 6, 4 and 3, so the root at slot 0 is
          // the third argument.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 8, null, CreditStatusInfoFragmentBindingImpl.viewsWithIds);
          ImageView image2 = (ImageView) bindings[2];
          LinearLayout linear1 = (LinearLayout) bindings[1];
          LinearLayout linear5 = (LinearLayout) bindings[5];
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          RelativeLayout relative6 = (RelativeLayout) bindings[6];
          TextView text7 = (TextView) bindings[7];
          TextView text4 = (TextView) bindings[4];
          TextView text3 = (TextView) bindings[3];
          CreditStatusInfoFragmentBindingImpl binding = new CreditStatusInfoFragmentBindingImpl(bindingComponent, view, image2, linear5, constraint0, relative6, text4, text3);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for credit_status_info_fragment is invalid. Received: ", tag));
      }
      case  39: {
        if ("layout/deposit_calculator_0".equals(tag)) {
          // The deposit layouts at indices 39 to 47 all use the plain constructor form. Each is
          // selected only by its own "layout/deposit_..._0" tag string.
          return new DepositCalculatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_calculator is invalid. Received: ", tag));
      }
      case  40: {
        if ("layout/deposit_close_result_0".equals(tag)) {
          return new DepositCloseResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_close_result is invalid. Received: ", tag));
      }
      case  41: {
        if ("layout/deposit_details_0".equals(tag)) {
          return new DepositDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_details is invalid. Received: ", tag));
      }
      case  42: {
        if ("layout/deposit_info_0".equals(tag)) {
          return new DepositInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_info is invalid. Received: ", tag));
      }
      case  43: {
        if ("layout/deposit_option_result_0".equals(tag)) {
          return new DepositOptionResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_option_result is invalid. Received: ", tag));
      }
      case  44: {
        if ("layout/deposit_replenishment_0".equals(tag)) {
          return new DepositReplenishmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_replenishment is invalid. Received: ", tag));
      }
      case  45: {
        if ("layout/deposit_result_0".equals(tag)) {
          return new DepositResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_result is invalid. Received: ", tag));
      }
      case  46: {
        if ("layout/deposit_select_source_0".equals(tag)) {
          return new DepositSelectSourceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_select_source is invalid. Received: ", tag));
      }
      case  47: {
        if ("layout/deposit_withdrawal_0".equals(tag)) {
          return new DepositWithdrawalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for deposit_withdrawal is invalid. Received: ", tag));
      }
      case  48: {
        if ("layout/dialog_balance_details_0".equals(tag)) {
          return new DialogBalanceDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_balance_details is invalid. Received: ", tag));
      }
      case  49: {
        if ("layout/dialog_bank_news_detail_0".equals(tag)) {
          // dialog_bank_news_detail is answered with NotificationDetailBinding, not a class named
          // after the layout.
          return new NotificationDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_bank_news_detail is invalid. Received: ", tag));
      }
      case  50: {
        if ("layout/dialog_card_setpin_0".equals(tag)) {
          // Index 50 is the last case here. Together with the empty cases 1 to 49 in
          // getDataBinder, it means this method sees every index from 1 to 50.
          return new DialogCardSetpinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_card_setpin is invalid. Received: ", tag));
      }
    }
    // Reached only when internalId lies outside 1 to 50. getDataBinder never passes such a value,
    // but the method is public and static, so any other caller gets null here instead of an
    // exception.
    return null;
  }

  /**
   * Serves indices 51 to 100 under the same rules as createBindingFor1To50. An exact tag builds
   * the binding, any other tag throws IllegalArgumentException, and an index outside the range
   * returns null. Worked path: dialog_rename is index 69, so getDataBinder falls from case 69
   * through the empty blocks to case 100. It passes 69 here, and case 69 returns
   * DialogRenameBindingImpl when the tag is "layout/dialog_rename_0".
   */
  public static BindingInflater createBindingFor51To100(BindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  51: {
        if ("layout/dialog_credit_success_0".equals(tag)) {
          // The first index of this method is 51. Values from 1 to 50 would match nothing here and
          // end at the null return at the bottom.
          return new DialogCreditSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_credit_success is invalid. Received: ", tag));
      }
      case  52: {
        if ("layout/dialog_deposit_close_confirm_0".equals(tag)) {
          return new DialogDepositCloseConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_deposit_close_confirm is invalid. Received: ", tag));
      }
      case  53: {
        if ("layout/dialog_device_info_0".equals(tag)) {
          return new DialogDeviceInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_device_info is invalid. Received: ", tag));
      }
      case  54: {
        if ("layout/dialog_document_type_0".equals(tag)) {
          return new DialogDocumentTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_document_type is invalid. Received: ", tag));
      }
      case  55: {
        if ("layout/dialog_feedback_0".equals(tag)) {
          return new DialogFeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_feedback is invalid. Received: ", tag));
      }
      case  56: {
        if ("layout/dialog_filter_monitoring_0".equals(tag)) {
          return new DialogFilterMonitoringBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_filter_monitoring is invalid. Received: ", tag));
      }
      case  57: {
        if ("layout/dialog_info_card_pin_0".equals(tag)) {
          return new DialogInfoCardPinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_info_card_pin is invalid. Received: ", tag));
      }
      case  58: {
        if ("layout/dialog_info_create_wallet_0".equals(tag)) {
          return new DialogInfoCreateWalletBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_info_create_wallet is invalid. Received: ", tag));
      }
      case  59: {
        if ("layout/dialog_lifehack_0".equals(tag)) {
          return new DialogLifehackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_lifehack is invalid. Received: ", tag));
      }
      case  60: {
        if ("layout/dialog_location_picker_0".equals(tag)) {
          return new DialogLocationPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_location_picker is invalid. Received: ", tag));
      }
      case  61: {
        if ("layout/dialog_logout_all_devices_0".equals(tag)) {
          // dialog_logout_all_devices is answered with ResultScreenBinding, one more case where
          // the class name differs from the layout name.
          return new ResultScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_logout_all_devices is invalid. Received: ", tag));
      }
      case  62: {
        if ("layout/dialog_notification_currency_0".equals(tag)) {
          return new DialogNotificationCurrencyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_notification_currency is invalid. Received: ", tag));
      }
      case  63: {
        if ("layout/dialog_notification_details_0".equals(tag)) {
          return new DialogNotificationDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_notification_details is invalid. Received: ", tag));
      }
      case  64: {
        if ("layout/dialog_notification_go_0".equals(tag)) {
          return new DialogNotificationGoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_notification_go is invalid. Received: ", tag));
      }
      case  65: {
        if ("layout/dialog_notification_tinkoff_0".equals(tag)) {
          return new DialogNotificationTinkoffBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_notification_tinkoff is invalid. Received: ", tag));
      }
      case  66: {
        if ("layout/dialog_notification_tkb_0".equals(tag)) {
          return new DialogNotificationTkbBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_notification_tkb is invalid. Received: ", tag));
      }
      case  67: {
        if ("layout/dialog_qr_scan_0".equals(tag)) {
          return new DialogQrScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_qr_scan is invalid. Received: ", tag));
      }
      case  68: {
        if ("layout/dialog_rating_0".equals(tag)) {
          return new DialogRatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_rating is invalid. Received: ", tag));
      }
      case  69: {
        if ("layout/dialog_rename_0".equals(tag)) {
          return new DialogRenameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_rename is invalid. Received: ", tag));
      }
      case  70: {
        if ("layout/dialog_repay_cheque_0".equals(tag)) {
          return new DialogRepayChequeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_repay_cheque is invalid. Received: ", tag));
      }
      case  71: {
        if ("layout/dialog_repay_options_0".equals(tag)) {
          // Seven slots. The four LinearLayouts at 6, 3, 4 and 5 follow the root in the
          // constructor in that order, while the ImageView at 1 and the TextView at 2 are not
          // passed.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 7, null, DialogRepayOptionsBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear6 = (LinearLayout) bindings[6];
          LinearLayout linear3 = (LinearLayout) bindings[3];
          LinearLayout linear4 = (LinearLayout) bindings[4];
          LinearLayout linear5 = (LinearLayout) bindings[5];
          TextView text2 = (TextView) bindings[2];
          DialogRepayOptionsBindingImpl binding = new DialogRepayOptionsBindingImpl(bindingComponent, view, frame0, linear6, linear3, linear4, linear5);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_repay_options is invalid. Received: ", tag));
      }
      case  72: {
        if ("layout/dialog_soon_0".equals(tag)) {
          return new DialogSoonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_soon is invalid. Received: ", tag));
      }
      case  73: {
        if ("layout/dialog_success_0".equals(tag)) {
          return new DialogSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_success is invalid. Received: ", tag));
      }
      case  74: {
        if ("layout/dialog_tria_form_0".equals(tag)) {
          return new DialogTriaFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_tria_form is invalid. Received: ", tag));
      }
      case  75: {
        if ("layout/dialog_trust_device_0".equals(tag)) {
          return new DialogTrustDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_trust_device is invalid. Received: ", tag));
      }
      case  76: {
        if ("layout/dialog_warner_0".equals(tag)) {
          return new DialogWarnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_warner is invalid. Received: ", tag));
      }
      case  77: {
        if ("layout/dialog_yesno_0".equals(tag)) {
          return new DialogYesnoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for dialog_yesno is invalid. Received: ", tag));
      }
      case  78: {
        if ("layout/filter_monitoring_bottomsheet_0".equals(tag)) {
          // Twenty-two slots, 0 to 21. The constructor takes the root and the TextViews at slots
          // 4, 5, 1, 2 and 3. The remaining TextViews and LinearLayouts are only cast.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 22, null, FilterMonitoringBottomsheetBindingImpl.viewsWithIds);
          FrameLayout frame0 = (FrameLayout) bindings[0];
          TextView text4 = (TextView) bindings[4];
          TextView text5 = (TextView) bindings[5];
          ImageView image6 = (ImageView) bindings[6];
          LinearLayout linear7 = (LinearLayout) bindings[7];
          LinearLayout linear10 = (LinearLayout) bindings[10];
          LinearLayout linear8 = (LinearLayout) bindings[8];
          LinearLayout linear12 = (LinearLayout) bindings[12];
          TextView text19 = (TextView) bindings[19];
          TextView text16 = (TextView) bindings[16];
          TextView text1 = (TextView) bindings[1];
          TextView text11 = (TextView) bindings[11];
          TextView text2 = (TextView) bindings[2];
          TextView text21 = (TextView) bindings[21];
          TextView text18 = (TextView) bindings[18];
          TextView text3 = (TextView) bindings[3];
          TextView text9 = (TextView) bindings[9];
          TextView text20 = (TextView) bindings[20];
          TextView text17 = (TextView) bindings[17];
          TextView text13 = (TextView) bindings[13];
          TextView text14 = (TextView) bindings[14];
          TextView text15 = (TextView) bindings[15];
          // Six views are passed, and the block below clears the tags of six bound views, 0, 4, 5,
          // 1, 2 and 3. That is the largest clear-up in this method.
          FilterMonitoringBottomsheetBindingImpl binding = new FilterMonitoringBottomsheetBindingImpl(bindingComponent, view, frame0, text4, text5, text1, text2, text3);
          binding.dirtyFlags = -1L;
          // Each of these setTag(null) calls must follow the constructor, because the boundView
          // fields it touches are fields of the new binding.
          binding.boundView0.setTag(null);
          binding.boundView4.setTag(null);
          binding.boundView5.setTag(null);
          binding.boundView1.setTag(null);
          binding.boundView2.setTag(null);
          binding.boundView3.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for filter_monitoring_bottomsheet is invalid. Received: ", tag));
      }
      case  79: {
        if ("layout/finance_credits_0".equals(tag)) {
          return new FinanceCreditsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for finance_credits is invalid. Received: ", tag));
      }
      case  80: {
        if ("layout/fragment_add_credit_service_0".equals(tag)) {
          return new FragmentAddCreditServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_add_credit_service is invalid. Received: ", tag));
      }
      case  81: {
        if ("layout/fragment_add_mobile_payment_0".equals(tag)) {
          return new FragmentAddMobilePaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_add_mobile_payment is invalid. Received: ", tag));
      }
      case  82: {
        if ("layout/fragment_add_service_0".equals(tag)) {
          return new FragmentAddServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_add_service is invalid. Received: ", tag));
      }
      case  83: {
        if ("layout/fragment_application_paymenttype_0".equals(tag)) {
          return new FragmentApplicationPaymenttypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_application_paymenttype is invalid. Received: ", tag));
      }
      case  84: {
        if ("layout/fragment_change_pin_code_0".equals(tag)) {
          return new FragmentChangePinCodeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_change_pin_code is invalid. Received: ", tag));
      }
      case  85: {
        if ("layout/fragment_confirmphone_0".equals(tag)) {
          // fragment_confirmphone is answered with PhoneCodeBinding; its tag is still checked
          // against the fragment_confirmphone string.
          return new PhoneCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_confirmphone is invalid. Received: ", tag));
      }
      case  86: {
        if ("layout/fragment_credit_add_card_0".equals(tag)) {
          return new FragmentCreditAddCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_credit_add_card is invalid. Received: ", tag));
      }
      case  87: {
        if ("layout/fragment_edit_card_0".equals(tag)) {
          return new FragmentEditCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_edit_card is invalid. Received: ", tag));
      }
      case  88: {
        if ("layout/fragment_input_card_0".equals(tag)) {
          return new FragmentInputCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_input_card is invalid. Received: ", tag));
      }
      case  89: {
        if ("layout/fragment_input_junior_data_0".equals(tag)) {
          return new FragmentInputJuniorDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_input_junior_data is invalid. Received: ", tag));
      }
      case  90: {
        if ("layout/fragment_location_picker_0".equals(tag)) {
          return new FragmentLocationPickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_location_picker is invalid. Received: ", tag));
      }
      case  91: {
        if ("layout/fragment_mic2_0".equals(tag)) {
          // Twenty-two slots, mixing plain and masked edit fields, autocomplete fields, a progress
          // bar and a toolbar. The constructor takes 17 of them, beginning with the
          // AutoCompleteTextViews at slots 15 and 21.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 22, null, FragmentMic2BindingImpl.viewsWithIds);
          AppCompatImageView appImage8 = (AppCompatImageView) bindings[8];
          AppCompatImageView appImage9 = (AppCompatImageView) bindings[9];
          AutoCompleteTextView autoComplete15 = (AutoCompleteTextView) bindings[15];
          AutoCompleteTextView autoComplete21 = (AutoCompleteTextView) bindings[21];
          TextView text10 = (TextView) bindings[10];
          TextView text16 = (TextView) bindings[16];
          EditText edit11 = (EditText) bindings[11];
          // Slots 12 and 18 must be MaskedEditText and slots 11 and 17 plain EditText. Swapping
          // the layout's field types would make these casts fail.
          MaskedEditText masked12 = (MaskedEditText) bindings[12];
          EditText edit17 = (EditText) bindings[17];
          MaskedEditText masked18 = (MaskedEditText) bindings[18];
          ImageView image13 = (ImageView) bindings[13];
          ImageView image19 = (ImageView) bindings[19];
          LinearLayout linear1 = (LinearLayout) bindings[1];
          LinearLayout linear2 = (LinearLayout) bindings[2];
          RelativeLayout relative14 = (RelativeLayout) bindings[14];
          RelativeLayout relative20 = (RelativeLayout) bindings[20];
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          ProgressBar progress4 = (ProgressBar) bindings[4];
          RelativeLayout relative3 = (RelativeLayout) bindings[3];
          LinearLayout linear7 = (LinearLayout) bindings[7];
          TextView text5 = (TextView) bindings[5];
          // The toolbar at slot 6 is a MaterialToolbar, not a plain View, and it is the last
          // argument of the constructor list.
          MaterialToolbar toolbar6 = (MaterialToolbar) bindings[6];
          FragmentMic2BindingImpl binding = new FragmentMic2BindingImpl(bindingComponent, view, autoComplete15, autoComplete21,
              edit11, masked12, edit17, masked18, image13, image19, linear1, linear2, relative14, relative20, constraint0,
              progress4, relative3, text5, toolbar6);
          binding.dirtyFlags = -1L;
          // Six bound views, 1, 2, 0, 4, 3 and 5, have their tags cleared before setRootTag. The
          // order among these six calls has no effect on each other.
          binding.boundView1.setTag(null);
          binding.boundView2.setTag(null);
          binding.boundView0.setTag(null);
          binding.boundView4.setTag(null);
          binding.boundView3.setTag(null);
          binding.boundView5.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_mic2 is invalid. Received: ", tag));
      }
      case  92: {
        if ("layout/fragment_payment_0".equals(tag)) {
          return new FragmentPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_payment is invalid. Received: ", tag));
      }
      case  93: {
        if ("layout/fragment_payment_strangercard_0".equals(tag)) {
          return new FragmentPaymentStrangercardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_payment_strangercard is invalid. Received: ", tag));
      }
      case  94: {
        if ("layout/fragment_transfer_to_card_0".equals(tag)) {
          return new FragmentTransferToCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_transfer_to_card is invalid. Received: ", tag));
      }
      case  95: {
        if ("layout/fragment_trusted_devices_0".equals(tag)) {
          return new FragmentTrustedDevicesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for fragment_trusted_devices is invalid. Received: ", tag));
      }
      case  96: {
        if ("layout/home_section_cards_0".equals(tag)) {
          return new HomeSectionCardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_cards is invalid. Received: ", tag));
      }
      case  97: {
        if ("layout/home_section_cashback_0".equals(tag)) {
          return new HomeSectionCashbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_cashback is invalid. Received: ", tag));
      }
      case  98: {
        if ("layout/home_section_credit_0".equals(tag)) {
          return new HomeSectionCreditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_credit is invalid. Received: ", tag));
      }
      case  99: {
        if ("layout/home_section_currency_0".equals(tag)) {
          return new HomeSectionCurrencyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_currency is invalid. Received: ", tag));
      }
      case  100: {
        if ("layout/home_section_deposits_0".equals(tag)) {
          return new HomeSectionDepositsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_deposits is invalid. Received: ", tag));
      }
    }
    // Reached only when internalId lies outside 51 to 100, for example a call with 120. Such a
    // call returns null here instead of throwing.
    return null;
  }

  /**
   * Serves indices 101 to 150 under the same contract as the two helpers above. Worked path:
   * item_card has index 114. It falls through cases 114 to 149 in getDataBinder, is passed here
   * from case 150, and case 114 returns ItemCardBindingImpl when the tag is "layout/item_card_0".
   */
  public static BindingInflater createBindingFor101To150(BindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  101: {
        if ("layout/home_section_installment_0".equals(tag)) {
          return new HomeSectionInstallmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_installment is invalid. Received: ", tag));
      }
      case  102: {
        if ("layout/home_section_lifehacks_0".equals(tag)) {
          return new HomeSectionLifehacksBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_lifehacks is invalid. Received: ", tag));
      }
      case  103: {
        if ("layout/home_section_my_home_0".equals(tag)) {
          return new HomeSectionMyHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_my_home is invalid. Received: ", tag));
      }
      case  104: {
        if ("layout/home_section_notifications_0".equals(tag)) {
          return new HomeSectionNotificationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_notifications is invalid. Received: ", tag));
      }
      case  105: {
        if ("layout/home_section_saved_0".equals(tag)) {
          return new HomeSectionSavedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for home_section_saved is invalid. Received: ", tag));
      }
      case  106: {
        if ("layout/humo_pay_fragment_0".equals(tag)) {
          return new HumoPayFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for humo_pay_fragment is invalid. Received: ", tag));
      }
      case  107: {
        if ("layout/humo_pay_wait_0".equals(tag)) {
          return new HumoPayWaitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for humo_pay_wait is invalid. Received: ", tag));
      }
      case  108: {
        if ("layout/info_commission_0".equals(tag)) {
          return new InfoCommissionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for info_commission is invalid. Received: ", tag));
      }
      case  109: {
        if ("layout/item_banner_0".equals(tag)) {
          // Five slots. Here the root at slot 0 is a FrameLayout, with a ConstraintLayout at slot
          // 1, and both go to the constructor along with the ImageView at 2 and the TextViews at 4
          // and 3.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, ItemBannerBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image2 = (ImageView) bindings[2];
          TextView text4 = (TextView) bindings[4];
          TextView text3 = (TextView) bindings[3];
          ItemBannerBindingImpl binding = new ItemBannerBindingImpl(bindingComponent, view, constraint1, frame0, image2, text4, text3);
          binding.dirtyFlags = -1L;
          // Only boundView0 is cleared here, while item_banner_new at index 110 clears boundView1
          // as well, even though both map the same five slot types.
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_banner is invalid. Received: ", tag));
      }
      case  110: {
        if ("layout/item_banner_new_0".equals(tag)) {
          // Same five-slot shape and the same constructor argument order as item_banner just
          // above, but with a different binding class and one more tag cleared.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 5, null, ItemBannerNewBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image2 = (ImageView) bindings[2];
          TextView text4 = (TextView) bindings[4];
          TextView text3 = (TextView) bindings[3];
          ItemBannerNewBindingImpl binding = new ItemBannerNewBindingImpl(bindingComponent, view, constraint1, frame0, image2, text4, text3);
          binding.dirtyFlags = -1L;
          binding.boundView1.setTag(null);
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_banner_new is invalid. Received: ", tag));
      }
      case  111: {
        if ("layout/item_banner_remote_0".equals(tag)) {
          // Four slots. Only the ConstraintLayout at 1 and the root FrameLayout at 0 reach the
          // constructor, and both have their tags cleared.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 4, null, ItemBannerRemoteBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image2 = (ImageView) bindings[2];
          TextView text3 = (TextView) bindings[3];
          ItemBannerRemoteBindingImpl binding = new ItemBannerRemoteBindingImpl(bindingComponent, view, constraint1, frame0);
          binding.dirtyFlags = -1L;
          binding.boundView1.setTag(null);
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_banner_remote is invalid. Received: ", tag));
      }
      case  112: {
        if ("layout/item_banner_remote_wait_0".equals(tag)) {
          return new ItemBannerRemoteWaitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_banner_remote_wait is invalid. Received: ", tag));
      }
      case  113: {
        if ("layout/item_banner_temp_0".equals(tag)) {
          // Four slots, and all four are passed to the constructor, in the order 1, 0, 2, 3.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 4, null, ItemBannerTempBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          ImageView image2 = (ImageView) bindings[2];
          TextView text3 = (TextView) bindings[3];
          ItemBannerTempBindingImpl binding = new ItemBannerTempBindingImpl(bindingComponent, view, constraint1, frame0, image2, text3);
          binding.dirtyFlags = -1L;
          binding.boundView1.setTag(null);
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_banner_temp is invalid. Received: ", tag));
      }
      case  114: {
        if ("layout/item_card_0".equals(tag)) {
          return new ItemCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_card is invalid. Received: ", tag));
      }
      case  115: {
        if ("layout/item_card_master_0".equals(tag)) {
          return new ItemCardMasterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_card_master is invalid. Received: ", tag));
      }
      case  116: {
        if ("layout/item_card_master_medium_0".equals(tag)) {
          // Fifteen slots, including two Guidelines at 9 and 10 and a plain View at slot 11. The
          // constructor takes nine of them, starting with the root FrameLayout at slot 0.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 15, null, ItemCardMasterMediumBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          Guideline guideline9 = (Guideline) bindings[9];
          Guideline guideline10 = (Guideline) bindings[10];
          ImageView image12 = (ImageView) bindings[12];
          ImageView image7 = (ImageView) bindings[7];
          ImageView image8 = (ImageView) bindings[8];
          ImageView image2 = (ImageView) bindings[2];
          TextView text13 = (TextView) bindings[13];
          TextView text4 = (TextView) bindings[4];
          TextView text6 = (TextView) bindings[6];
          TextView text5 = (TextView) bindings[5];
          TextView text3 = (TextView) bindings[3];
          TextView text14 = (TextView) bindings[14];
          // Slot 11 is cast to View, the base class. Any view type the layout places at that slot
          // passes this cast.
          View view11 = (View) bindings[11];
          ItemCardMasterMediumBindingImpl binding = new ItemCardMasterMediumBindingImpl(bindingComponent, view, frame0, image12, text13, text4, text6, text5, text3, text14, view11);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_card_master_medium is invalid. Received: ", tag));
      }
      case  117: {
        if ("layout/item_card_master_tria_0".equals(tag)) {
          return new ItemCardMasterTriaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_card_master_tria is invalid. Received: ", tag));
      }
      case  118: {
        if ("layout/item_card_master_tria_medium_0".equals(tag)) {
          // Same 15-slot shape and the same constructor list as index 116, but with a different
          // binding class. A change to one of the two layouts is not picked up by the other case.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 15, null, ItemCardMasterTriaMediumBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          Guideline guideline9 = (Guideline) bindings[9];
          Guideline guideline10 = (Guideline) bindings[10];
          ImageView image12 = (ImageView) bindings[12];
          ImageView image7 = (ImageView) bindings[7];
          ImageView image8 = (ImageView) bindings[8];
          ImageView image2 = (ImageView) bindings[2];
          TextView text13 = (TextView) bindings[13];
          TextView text4 = (TextView) bindings[4];
          TextView text6 = (TextView) bindings[6];
          TextView text5 = (TextView) bindings[5];
          TextView text3 = (TextView) bindings[3];
          TextView text14 = (TextView) bindings[14];
          View view11 = (View) bindings[11];
          ItemCardMasterTriaMediumBindingImpl binding = new ItemCardMasterTriaMediumBindingImpl(bindingComponent, view, frame0, image12, text13, text4, text6, text5, text3, text14, view11);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_card_master_tria_medium is invalid. Received: ", tag));
      }
      case  119: {
        if ("layout/item_cheque_data_0".equals(tag)) {
          // item_cheque_data is answered with KeyValueRowBinding, not a class named after the
          // layout.
          return new KeyValueRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_cheque_data is invalid. Received: ", tag));
      }
      case  120: {
        if ("layout/item_credit_graph_0".equals(tag)) {
          return new ItemCreditGraphBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_credit_graph is invalid. Received: ", tag));
      }
      case  121: {
        if ("layout/item_deposit_calc_0".equals(tag)) {
          // item_deposit_calc is answered with CardStatusBinding2, again a class whose name
          // differs from the layout.
          return new CardStatusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_deposit_calc is invalid. Received: ", tag));
      }
      case  122: {
        if ("layout/item_graph_0".equals(tag)) {
          return new ItemGraphBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_graph is invalid. Received: ", tag));
      }
      case  123: {
        if ("layout/item_installment_0".equals(tag)) {
          return new ItemInstallmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_installment is invalid. Received: ", tag));
      }
      case  124: {
        if ("layout/item_monitoring_0".equals(tag)) {
          return new ItemMonitoringBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring is invalid. Received: ", tag));
      }
      case  125: {
        if ("layout/item_monitoring_category_0".equals(tag)) {
          // Four slots. Only the root ConstraintLayout at slot 0 is passed, as in the other
          // root-only cases.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 4, null, ItemMonitoringCategoryBindingImpl.viewsWithIds);
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          ImageView image2 = (ImageView) bindings[2];
          TextView text3 = (TextView) bindings[3];
          LinearLayout linear1 = (LinearLayout) bindings[1];
          ItemMonitoringCategoryBindingImpl binding = new ItemMonitoringCategoryBindingImpl(bindingComponent, view, constraint0);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring_category is invalid. Received: ", tag));
      }
      case  126: {
        if ("layout/item_monitoring_cheque_0".equals(tag)) {
          return new ItemMonitoringChequeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring_cheque is invalid. Received: ", tag));
      }
      case  127: {
        if ("layout/item_monitoring_deposit_0".equals(tag)) {
          return new ItemMonitoringDepositBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring_deposit is invalid. Received: ", tag));
      }
      case  128: {
        if ("layout/item_monitoring_filter_menus_0".equals(tag)) {
          return new ItemMonitoringFilterMenusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring_filter_menus is invalid. Received: ", tag));
      }
      case  129: {
        if ("layout/item_monitoring_repay_0".equals(tag)) {
          return new ItemMonitoringRepayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_monitoring_repay is invalid. Received: ", tag));
      }
      case  130: {
        if ("layout/item_notification_status_0".equals(tag)) {
          return new ItemNotificationStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_notification_status is invalid. Received: ", tag));
      }
      case  131: {
        if ("layout/item_order_status_0".equals(tag)) {
          return new ItemOrderStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_order_status is invalid. Received: ", tag));
      }
      case  132: {
        if ("layout/item_push_0".equals(tag)) {
          return new ItemPushBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_push is invalid. Received: ", tag));
      }
      case  133: {
        if ("layout/item_wallet_medium_0".equals(tag)) {
          // Nine slots, 0 to 8. Eight go to the constructor; only the Guideline at slot 8 is left
          // out.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 9, null, ItemWalletMediumBindingImpl.viewsWithIds);
          ConstraintLayout constraint1 = (ConstraintLayout) bindings[1];
          FrameLayout frame0 = (FrameLayout) bindings[0];
          Guideline guideline8 = (Guideline) bindings[8];
          ImageView image7 = (ImageView) bindings[7];
          ImageView image2 = (ImageView) bindings[2];
          TextView text3 = (TextView) bindings[3];
          TextView text6 = (TextView) bindings[6];
          TextView text5 = (TextView) bindings[5];
          TextView text4 = (TextView) bindings[4];
          ItemWalletMediumBindingImpl binding = new ItemWalletMediumBindingImpl(bindingComponent, view, constraint1, frame0, image7, image2, text3, text6, text5, text4);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for item_wallet_medium is invalid. Received: ", tag));
      }
      case  134: {
        if ("layout/keyboard_pin_0".equals(tag)) {
          // keyboard_pin is answered with KeyboardPinBindingImpl, while index 22 builds the
          // separate KeyboardPinBinding class.
          return new KeyboardPinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for keyboard_pin is invalid. Received: ", tag));
      }
      case  135: {
        if ("layout/lifeid_check_nfc_0".equals(tag)) {
          return new LifeidCheckNfcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for lifeid_check_nfc is invalid. Received: ", tag));
      }
      case  136: {
        if ("layout/lifeid_step1_0".equals(tag)) {
          return new LifeidStep1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for lifeid_step1 is invalid. Received: ", tag));
      }
      case  137: {
        if ("layout/lifeid_step4_0".equals(tag)) {
          // lifeid_step4 is answered with TransactionCardBindingImpl, although lifeid_check_nfc
          // and lifeid_step1 just above use classes named after their layouts.
          return new TransactionCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for lifeid_step4 is invalid. Received: ", tag));
      }
      case  138: {
        if ("layout/liveness_check_0".equals(tag)) {
          return new LivenessCheckBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for liveness_check is invalid. Received: ", tag));
      }
      case  139: {
        if ("layout/liveness_step1_passport_0".equals(tag)) {
          return new LivenessStep1PassportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for liveness_step1_passport is invalid. Received: ", tag));
      }
      case  140: {
        if ("layout/liviness_check_credit_0".equals(tag)) {
          return new LivinessCheckCreditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for liviness_check_credit is invalid. Received: ", tag));
      }
      case  141: {
        if ("layout/main_all_recipients_0".equals(tag)) {
          return new MainAllRecipientsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_all_recipients is invalid. Received: ", tag));
      }
      case  142: {
        if ("layout/main_cards_0".equals(tag)) {
          return new MainCardsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_cards is invalid. Received: ", tag));
      }
      case  143: {
        if ("layout/main_extra_services_0".equals(tag)) {
          return new MainExtraServicesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_extra_services is invalid. Received: ", tag));
      }
      case  144: {
        if ("layout/main_history_0".equals(tag)) {
          return new MainHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_history is invalid. Received: ", tag));
      }
      case  145: {
        if ("layout/main_home_0".equals(tag)) {
          return new MainHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_home is invalid. Received: ", tag));
      }
      case  146: {
        if ("layout/main_menu_0".equals(tag)) {
          return new MainMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_menu is invalid. Received: ", tag));
      }
      case  147: {
        if ("layout/main_payments_0".equals(tag)) {
          return new MainPaymentsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_payments is invalid. Received: ", tag));
      }
      case  148: {
        if ("layout/main_recipients_0".equals(tag)) {
          return new MainRecipientsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_recipients is invalid. Received: ", tag));
      }
      case  149: {
        if ("layout/main_request_money_0".equals(tag)) {
          // main_request_money is answered with CardRequisiteBindingImpl, while
          // main_request_money_qr at 150 uses MainRequestMoneyQrBindingImpl.
          return new CardRequisiteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_request_money is invalid. Received: ", tag));
      }
      case  150: {
        if ("layout/main_request_money_qr_0".equals(tag)) {
          // Eight slots, with a plain View at slot 3. Only the root ConstraintLayout at slot 0
          // goes to the constructor.
          Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 8, null, MainRequestMoneyQrBindingImpl.viewsWithIds);
          ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
          TextView text2 = (TextView) bindings[2];
          ImageView image1 = (ImageView) bindings[1];
          LinearLayout linear7 = (LinearLayout) bindings[7];
          LinearLayout linear6 = (LinearLayout) bindings[6];
          TextView text4 = (TextView) bindings[4];
          TextView text5 = (TextView) bindings[5];
          View view3 = (View) bindings[3];
          MainRequestMoneyQrBindingImpl binding = new MainRequestMoneyQrBindingImpl(bindingComponent, view, constraint0);
          binding.dirtyFlags = -1L;
          binding.boundView0.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException(PayloadHelper.concat("The tag for main_request_money_qr is invalid. Received: ", tag));
      }
    }
    // Reached only when internalId lies outside 101 to 150. getDataBinder handles indices from 151
    // itself and never calls this method with them.
    return null;
  }

  /**
   * Returns a new list on every call. It holds exactly one mapper, the one from the androidx data
   * binding base adapters package, and the capacity of 1 matches that single entry.
   */
  @Override
  public final List<BindingMapper> collectDependencies() {
    ArrayList<BindingMapper> result = new ArrayList<BindingMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Main entry for a single root view. An unknown resource id gives index 0 and ends in null
   * without looking at the tag. A known id needs a non-null tag, or a RuntimeException is thrown.
   * The index then picks a helper by range or an inline case, and that case's binding or
   * IllegalArgumentException is passed straight back to the caller.
   */
  @Override
  public final BindingInflater getDataBinder(BindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for any id never put in the table, such as a layout owned by
    // another module. That is why the next test is > 0 and not a null check.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down unchanged, so the helpers compare the same Object
      // that was tested for null here.
      final Object tag = view.getTag();
      // A tagless root cannot be matched to any "layout/..._0" string, so it fails early with a
      // plain RuntimeException. A wrong but non-null tag instead reaches a case and fails with
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 49 have empty blocks and no break, so Java runs from each matching label down
      // through the following labels to case 50, whose call serves the whole group. Any break or
      // statement placed in one of those empty blocks would cut off the indices at or below it
      // from the call.
      switch(localizedLayoutId) {
        case  1: {
        }
        case  2: {
        }
        case  3: {
        }
        case  4: {
        }
        case  5: {
        }
        case  6: {
        }
        case  7: {
        }
        case  8: {
        }
        case  9: {
        }
        case  10 : {
        }
        case  11 : {
        }
        case  12 : {
        }
        case  13 : {
        }
        case  14 : {
        }
        case  15 : {
        }
        case  16 : {
        }
        case  17 : {
        }
        case  18 : {
        }
        case  19 : {
        }
        case  20 : {
        }
        case  21 : {
        }
        case  22 : {
        }
        case  23 : {
        }
        case  24 : {
        }
        case  25 : {
        }
        case  26 : {
        }
        case  27 : {
        }
        case  28 : {
        }
        case  29 : {
        }
        case  30 : {
        }
        case  31 : {
        }
        case  32 : {
        }
        case  33 : {
        }
        case  34 : {
        }
        case  35 : {
        }
        case  36 : {
        }
        case  37 : {
        }
        case  38 : {
        }
        case  39 : {
        }
        case  40 : {
        }
        case  41 : {
        }
        case  42 : {
        }
        case  43 : {
        }
        case  44 : {
        }
        case  45 : {
        }
        case  46 : {
        }
        case  47 : {
        }
        case  48 : {
        }
        case  49 : {
        }
        // Reached by every index from 1 to 50. For example, auth_language is index 4: control
        // enters at case 4, passes the empty blocks for 5 to 49, and here forwards 4 unchanged, so
        // the helper's case 4 runs.
        case  50 : {
          return createBindingFor1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // The return at case 50 ends the first chain. Index 51 therefore starts a fresh
        // fall-through that runs down to case 100.
        case  51 : {
        }
        case  52 : {
        }
        case  53 : {
        }
        case  54 : {
        }
        case  55 : {
        }
        case  56 : {
        }
        case  57 : {
        }
        case  58 : {
        }
        case  59 : {
        }
        case  60 : {
        }
        case  61 : {
        }
        case  62 : {
        }
        case  63 : {
        }
        case  64 : {
        }
        case  65 : {
        }
        case  66 : {
        }
        case  67 : {
        }
        case  68 : {
        }
        case  69 : {
        }
        case  70 : {
        }
        case  71 : {
        }
        case  72 : {
        }
        case  73 : {
        }
        case  74 : {
        }
        case  75 : {
        }
        case  76 : {
        }
        case  77 : {
        }
        case  78 : {
        }
        case  79 : {
        }
        case  80 : {
        }
        case  81 : {
        }
        case  82 : {
        }
        case  83 : {
        }
        case  84 : {
        }
        case  85 : {
        }
        case  86 : {
        }
        case  87 : {
        }
        case  88 : {
        }
        case  89 : {
        }
        case  90 : {
        }
        case  91 : {
        }
        case  92 : {
        }
        case  93 : {
        }
        case  94 : {
        }
        case  95 : {
        }
        case  96 : {
        }
        case  97 : {
        }
        case  98 : {
        }
        case  99 : {
        }
        // Every index from 51 to 100 lands here and is forwarded unchanged as internalId. Index
        // 78, for example, reaches the filter_monitoring_bottomsheet case in that helper.
        case  100 : {
          return createBindingFor51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        // The third chain runs from 101 to 150 and ends in the call at case 150. As with the
        // earlier chains, every empty block between here and there must stay empty for the
        // fall-through to work.
        case  101 : {
        }
        case  102 : {
        }
        case  103 : {
        }
        case  104 : {
        }
        case  105 : {
        }
        case  106 : {
        }
        case  107 : {
        }
        case  108 : {
        }
        case  109 : {
        }
        case  110 : {
        }
        case  111 : {
        }
        case  112 : {
        }
        case  113 : {
        }
        case  114 : {
        }
        case  115 : {
        }
        case  116 : {
        }
        case  117 : {
        }
        case  118 : {
        }
        case  119 : {
        }
        case  120 : {
        }
        case  121 : {
        }
        case  122 : {
        }
        case  123 : {
        }
        case  124 : {
        }
        case  125 : {
        }
        case  126 : {
        }
        case  127 : {
        }
        case  128 : {
        }
        case  129 : {
        }
        case  130 : {
        }
        case  131 : {
        }
        case  132 : {
        }
        case  133 : {
        }
        case  134 : {
        }
        case  135 : {
        }
        case  136 : {
        }
        case  137 : {
        }
        case  138 : {
        }
        case  139 : {
        }
        case  140 : {
        }
        case  141 : {
        }
        case  142 : {
        }
        case  143 : {
        }
        case  144 : {
        }
        case  145 : {
        }
        case  146 : {
        }
        case  147 : {
        }
        case  148 : {
        }
        case  149 : {
        }
        // For example, item_wallet_medium is index 133. It falls through cases 134 to 149 and is
        // forwarded here, where the helper maps its nine slots.
        case  150 : {
          return createBindingFor101To150(bindingComponent, view, localizedLayoutId, tag);
        }
        // From 151 on, each index has its own block in this switch and the binding is built
        // inline. Each block ends in a return or a throw, so none falls into the next.
        case  151: {
          if ("layout/master_exchange_0".equals(tag)) {
            // Thirty-eight slots, 0 to 37. Only four views, slots 0, 2, 1 and 3, go to the
            // constructor, and the same four bound views have their tags cleared below.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 38, null, MasterExchangeBindingImpl.viewsWithIds);
            View view9 = (View) bindings[9];
            View view8 = (View) bindings[8];
            ConstraintLayout constraint6 = (ConstraintLayout) bindings[6];
            ConstraintLayout constraint10 = (ConstraintLayout) bindings[10];
            ConstraintLayout constraint18 = (ConstraintLayout) bindings[18];
            ImageView image33 = (ImageView) bindings[33];
            EditText edit28 = (EditText) bindings[28];
            Guideline guideline7 = (Guideline) bindings[7];
            Guideline guideline12 = (Guideline) bindings[12];
            Guideline guideline20 = (Guideline) bindings[20];
            TextView text5 = (TextView) bindings[5];
            ImageView image4 = (ImageView) bindings[4];
            ImageView image31 = (ImageView) bindings[31];
            ImageView image11 = (ImageView) bindings[11];
            ImageView image19 = (ImageView) bindings[19];
            ImageView image25 = (ImageView) bindings[25];
            LinearLayout linear30 = (LinearLayout) bindings[30];
            LinearLayout linear36 = (LinearLayout) bindings[36];
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            ProgressBar progress2 = (ProgressBar) bindings[2];
            RecyclerView recycler37 = (RecyclerView) bindings[37];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            TextView text26 = (TextView) bindings[26];
            TextView text17 = (TextView) bindings[17];
            TextView text27 = (TextView) bindings[27];
            TextView text29 = (TextView) bindings[29];
            TextView text3 = (TextView) bindings[3];
            TextView text35 = (TextView) bindings[35];
            TextView text23 = (TextView) bindings[23];
            TextView text15 = (TextView) bindings[15];
            TextView text16 = (TextView) bindings[16];
            TextView text24 = (TextView) bindings[24];
            TextView text34 = (TextView) bindings[34];
            AutoCompleteTextView autoComplete32 = (AutoCompleteTextView) bindings[32];
            TextView text13 = (TextView) bindings[13];
            TextView text14 = (TextView) bindings[14];
            TextView text21 = (TextView) bindings[21];
            TextView text22 = (TextView) bindings[22];
            MasterExchangeBindingImpl binding = new MasterExchangeBindingImpl(bindingComponent, view, constraint0, progress2, relative1, text3);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView3.setTag(null);
            // Where the helper methods call setRootTag(view), the inline cases store the binding
            // on the root view under the R.id.dataBinding key. This step still comes after the
            // cleared tags and before invalidateAll.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for master_exchange is invalid. Received: ", tag));
        }
        case  152: {
          if ("layout/master_exchange_2_0".equals(tag)) {
            // Same construction as master_exchange, with 33 slots instead of 38. The constructor
            // again receives slots 0, 2, 1 and 3, and the same four tags are cleared.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 33, null, MasterExchange2BindingImpl.viewsWithIds);
            View view9 = (View) bindings[9];
            View view8 = (View) bindings[8];
            ConstraintLayout constraint6 = (ConstraintLayout) bindings[6];
            ConstraintLayout constraint16 = (ConstraintLayout) bindings[16];
            ConstraintLayout constraint10 = (ConstraintLayout) bindings[10];
            ImageView image31 = (ImageView) bindings[31];
            EditText edit26 = (EditText) bindings[26];
            Guideline guideline7 = (Guideline) bindings[7];
            Guideline guideline18 = (Guideline) bindings[18];
            Guideline guideline12 = (Guideline) bindings[12];
            TextView text5 = (TextView) bindings[5];
            ImageView image4 = (ImageView) bindings[4];
            ImageView image29 = (ImageView) bindings[29];
            ImageView image17 = (ImageView) bindings[17];
            ImageView image11 = (ImageView) bindings[11];
            ImageView image23 = (ImageView) bindings[23];
            LinearLayout linear28 = (LinearLayout) bindings[28];
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            ProgressBar progress2 = (ProgressBar) bindings[2];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            TextView text24 = (TextView) bindings[24];
            TextView text22 = (TextView) bindings[22];
            TextView text25 = (TextView) bindings[25];
            TextView text27 = (TextView) bindings[27];
            TextView text3 = (TextView) bindings[3];
            TextView text21 = (TextView) bindings[21];
            TextView text15 = (TextView) bindings[15];
            TextView text32 = (TextView) bindings[32];
            AutoCompleteTextView autoComplete30 = (AutoCompleteTextView) bindings[30];
            TextView text19 = (TextView) bindings[19];
            TextView text20 = (TextView) bindings[20];
            TextView text13 = (TextView) bindings[13];
            TextView text14 = (TextView) bindings[14];
            MasterExchange2BindingImpl binding = new MasterExchange2BindingImpl(bindingComponent, view, constraint0, progress2, relative1, text3);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView3.setTag(null);
            // Like master_exchange, this inline case stores the binding under R.id.dataBinding
            // rather than calling setRootTag.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for master_exchange_2 is invalid. Received: ", tag));
        }
        case  153: {
          if ("layout/new_credit_status_0".equals(tag)) {
            // new_credit_status is answered with LoanOfferBinding, a class name unrelated to the
            // layout name.
            return new LoanOfferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for new_credit_status is invalid. Received: ", tag));
        }
        case  154: {
          if ("layout/new_item_monitoring_0".equals(tag)) {
            return new NewItemMonitoringBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for new_item_monitoring is invalid. Received: ", tag));
        }
        case  155: {
          if ("layout/new_main_history_0".equals(tag)) {
            return new NewMainHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for new_main_history is invalid. Received: ", tag));
        }
        case  156: {
          if ("layout/notification_show_one_0".equals(tag)) {
            return new NotificationShowOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for notification_show_one is invalid. Received: ", tag));
        }
        case  157: {
          if ("layout/order_card_all_products_0".equals(tag)) {
            return new OrderCardAllProductsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for order_card_all_products is invalid. Received: ", tag));
        }
        case  158: {
          if ("layout/p2p_exchange_0".equals(tag)) {
            // p2p_exchange is answered with CardTransferBinding, and p2p_exchange_new at 159 with
            // CardTransferBinding2. Only p2p_exchange_tkb at 160 uses a class named after its
            // layout.
            return new CardTransferBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for p2p_exchange is invalid. Received: ", tag));
        }
        case  159: {
          if ("layout/p2p_exchange_new_0".equals(tag)) {
            return new CardTransferBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for p2p_exchange_new is invalid. Received: ", tag));
        }
        case  160: {
          if ("layout/p2p_exchange_tkb_0".equals(tag)) {
            return new P2pExchangeTkbBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for p2p_exchange_tkb is invalid. Received: ", tag));
        }
        case  161: {
          if ("layout/payment_by_requisite_0".equals(tag)) {
            return new PaymentByRequisiteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_by_requisite is invalid. Received: ", tag));
        }
        case  162: {
          if ("layout/payment_by_requisite_cheque_0".equals(tag)) {
            return new PaymentByRequisiteChequeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_by_requisite_cheque is invalid. Received: ", tag));
        }
        case  163: {
          if ("layout/payment_by_requisite_pay_0".equals(tag)) {
            return new PaymentByRequisitePayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_by_requisite_pay is invalid. Received: ", tag));
        }
        case  164: {
          if ("layout/payment_by_requisite_pay_budget_0".equals(tag)) {
            return new PaymentByRequisitePayBudgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_by_requisite_pay_budget is invalid. Received: ", tag));
        }
        case  165: {
          if ("layout/payment_by_requisite_review_0".equals(tag)) {
            return new PaymentByRequisiteReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_by_requisite_review is invalid. Received: ", tag));
        }
        case  166: {
          if ("layout/payment_cheque_0".equals(tag)) {
            return new PaymentChequeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_cheque is invalid. Received: ", tag));
        }
        case  167: {
          if ("layout/payment_credit_0".equals(tag)) {
            return new PaymentCreditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_credit is invalid. Received: ", tag));
        }
        case  168: {
          if ("layout/payment_credit_pay_0".equals(tag)) {
            // payment_credit_pay is answered with CardDataBinding, while payment_credit at 167
            // uses PaymentCreditBindingImpl.
            return new CardDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_credit_pay is invalid. Received: ", tag));
        }
        case  169: {
          if ("layout/payment_partner_0".equals(tag)) {
            return new PaymentPartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_partner is invalid. Received: ", tag));
        }
        case  170: {
          if ("layout/payment_selfcard_0".equals(tag)) {
            return new PaymentSelfcardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_selfcard is invalid. Received: ", tag));
        }
        case  171: {
          if ("layout/payment_sub_0".equals(tag)) {
            return new PaymentSubBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_sub is invalid. Received: ", tag));
        }
        case  172: {
          if ("layout/payment_tkb_0".equals(tag)) {
            return new PaymentTkbBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payment_tkb is invalid. Received: ", tag));
        }
        case  173: {
          if ("layout/payments_all_0".equals(tag)) {
            return new PaymentsAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for payments_all is invalid. Received: ", tag));
        }
        case  174: {
          if ("layout/repay_credit_0".equals(tag)) {
            return new RepayCreditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for repay_credit is invalid. Received: ", tag));
        }
        case  175: {
          if ("layout/sub_add_card_0".equals(tag)) {
            return new SubAddCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_add_card is invalid. Received: ", tag));
        }
        case  176: {
          if ("layout/sub_card_to_card_0".equals(tag)) {
            // Twenty slots. Slot 2 must be a CardWalletEditText from the component view package,
            // or the cast fails. The constructor takes 15 views, and six bound views, 0, 2, 5, 1,
            // 3 and 4, have their tags cleared.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 20, null, SubCardToCardBindingImpl.viewsWithIds);
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            CardWalletEditText cardEdit2 = (CardWalletEditText) bindings[2];
            AppCompatEditText appEdit16 = (AppCompatEditText) bindings[16];
            AppCompatImageView appImage17 = (AppCompatImageView) bindings[17];
            ImageView image6 = (ImageView) bindings[6];
            ImageView image9 = (ImageView) bindings[9];
            AppCompatImageView appImage18 = (AppCompatImageView) bindings[18];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            LinearLayout linear10 = (LinearLayout) bindings[10];
            ConstraintLayout constraint13 = (ConstraintLayout) bindings[13];
            LinearLayout linear1 = (LinearLayout) bindings[1];
            RecyclerView recycler19 = (RecyclerView) bindings[19];
            RelativeLayout relative8 = (RelativeLayout) bindings[8];
            RelativeLayout relative15 = (RelativeLayout) bindings[15];
            View view12 = (View) bindings[12];
            TextView text3 = (TextView) bindings[3];
            TextView text14 = (TextView) bindings[14];
            TextView text7 = (TextView) bindings[7];
            View view4 = (View) bindings[4];
            // The argument list mixes AppCompat and plain image views at slots 17, 6, 9 and 18.
            // Their declared types must match the constructor's parameters position by position.
            SubCardToCardBindingImpl binding = new SubCardToCardBindingImpl(bindingComponent, view, constraint0, cardEdit2, appEdit16,
                appImage17, image6, image9, appImage18, linear5, linear11, linear10, linear1, recycler19, text3, text7, view4);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView5.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView3.setTag(null);
            binding.boundView4.setTag(null);
            // As in every inline case, the binding is stored on the root under R.id.dataBinding
            // before invalidateAll runs.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_card_to_card is invalid. Received: ", tag));
        }
        case  177: {
          if ("layout/sub_cheque_0".equals(tag)) {
            // sub_cheque is answered with ChequeBinding3, while the other sub_cheque_* layouts use
            // classes named after them.
            return new ChequeBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_cheque is invalid. Received: ", tag));
        }
        case  178: {
          if ("layout/sub_cheque_moneysend_0".equals(tag)) {
            return new SubChequeMoneysendBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_cheque_moneysend is invalid. Received: ", tag));
        }
        case  179: {
          if ("layout/sub_cheque_monitoring_0".equals(tag)) {
            // Sixteen slots, with a SwitchCompat at slot 6 and a ScrollView at slot 1. Only the
            // root ConstraintLayout at slot 0 is passed.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 16, null, SubChequeMonitoringBindingImpl.viewsWithIds);
            LinearLayout linear12 = (LinearLayout) bindings[12];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image2 = (ImageView) bindings[2];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            RelativeLayout relative14 = (RelativeLayout) bindings[14];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            ScrollView scroll1 = (ScrollView) bindings[1];
            SwitchCompat switch6 = (SwitchCompat) bindings[6];
            TextView text4 = (TextView) bindings[4];
            TextView text9 = (TextView) bindings[9];
            TextView text10 = (TextView) bindings[10];
            TextView text15 = (TextView) bindings[15];
            TextView text8 = (TextView) bindings[8];
            TextView text5 = (TextView) bindings[5];
            SubChequeMonitoringBindingImpl binding = new SubChequeMonitoringBindingImpl(bindingComponent, view, constraint0);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_cheque_monitoring is invalid. Received: ", tag));
        }
        case  180: {
          if ("layout/sub_cheque_small_0".equals(tag)) {
            return new SubChequeSmallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_cheque_small is invalid. Received: ", tag));
        }
        case  181: {
          if ("layout/sub_cheque_virtual_master_card_0".equals(tag)) {
            // Twenty-five slots, with ProgressBars at 16 and 22 and a LinearLayoutCompat at 20.
            // The constructor takes 12 views, starting with the LinearLayouts at slots 14, 19 and
            // 18.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 25, null, SubChequeVirtualMasterCardBindingImpl.viewsWithIds);
            LinearLayout linear14 = (LinearLayout) bindings[14];
            LinearLayout linear19 = (LinearLayout) bindings[19];
            LinearLayout linear18 = (LinearLayout) bindings[18];
            TextView text9 = (TextView) bindings[9];
            ProgressBar progress22 = (ProgressBar) bindings[22];
            TextView text11 = (TextView) bindings[11];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image15 = (ImageView) bindings[15];
            ImageView image2 = (ImageView) bindings[2];
            AppCompatImageView appImage21 = (AppCompatImageView) bindings[21];
            LinearLayoutCompat linearCompat20 = (LinearLayoutCompat) bindings[20];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            ProgressBar progress16 = (ProgressBar) bindings[16];
            RelativeLayout relative23 = (RelativeLayout) bindings[23];
            ScrollView scroll1 = (ScrollView) bindings[1];
            SwitchCompat switch6 = (SwitchCompat) bindings[6];
            TextView text4 = (TextView) bindings[4];
            TextView text24 = (TextView) bindings[24];
            TextView text5 = (TextView) bindings[5];
            TextView text10 = (TextView) bindings[10];
            TextView text17 = (TextView) bindings[17];
            TextView text12 = (TextView) bindings[12];
            TextView text8 = (TextView) bindings[8];
            TextView text7 = (TextView) bindings[7];
            // The root at slot 0 is the sixth argument and the ScrollView at slot 1 the eighth.
            // Only boundView0 has its tag cleared.
            SubChequeVirtualMasterCardBindingImpl binding = new SubChequeVirtualMasterCardBindingImpl(bindingComponent, view, linear14, linear19,
                linear18, image3, image2, constraint0, relative23, scroll1, text4, text5, text10, text12);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_cheque_virtual_master_card is invalid. Received: ", tag));
        }
        case  182: {
          if ("layout/sub_identified_info_0".equals(tag)) {
            return new SubIdentifiedInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_identified_info is invalid. Received: ", tag));
        }
        case  183: {
          if ("layout/sub_order_card_0".equals(tag)) {
            return new SubOrderCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_order_card is invalid. Received: ", tag));
        }
        case  184: {
          if ("layout/sub_order_card2_0".equals(tag)) {
            // sub_order_card2 is answered with ButtonContinueBinding, while sub_order_card at 183
            // uses SubOrderCardBindingImpl.
            return new ButtonContinueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_order_card2 is invalid. Received: ", tag));
        }
        case  185: {
          if ("layout/sub_payment_phone_0".equals(tag)) {
            return new SubPaymentPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_payment_phone is invalid. Received: ", tag));
        }
        case  186: {
          if ("layout/sub_profile_identification_info_0".equals(tag)) {
            return new SubProfileIdentificationInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_profile_identification_info is invalid. Received: ", tag));
        }
        case  187: {
          if ("layout/sub_saved_payments_0".equals(tag)) {
            return new SubSavedPaymentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_saved_payments is invalid. Received: ", tag));
        }
        case  188: {
          if ("layout/sub_transfer_card_to_card_0".equals(tag)) {
            return new SubTransferCardToCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_transfer_card_to_card is invalid. Received: ", tag));
        }
        case  189: {
          if ("layout/sub_wallet_requisite_0".equals(tag)) {
            // Twenty-three slots. The constructor takes eight of them: the root, the ImageView at
            // 1, the RelativeLayouts at 7, 17 and 20, and the TextViews at 12, 4 and 9.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 23, null, SubWalletRequisiteBindingImpl.viewsWithIds);
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            ImageView image1 = (ImageView) bindings[1];
            ImageView image10 = (ImageView) bindings[10];
            ImageView image19 = (ImageView) bindings[19];
            ImageView image22 = (ImageView) bindings[22];
            RelativeLayout relative7 = (RelativeLayout) bindings[7];
            RelativeLayout relative17 = (RelativeLayout) bindings[17];
            RelativeLayout relative20 = (RelativeLayout) bindings[20];
            TextView text3 = (TextView) bindings[3];
            TextView text5 = (TextView) bindings[5];
            TextView text13 = (TextView) bindings[13];
            TextView text15 = (TextView) bindings[15];
            TextView text8 = (TextView) bindings[8];
            TextView text11 = (TextView) bindings[11];
            TextView text21 = (TextView) bindings[21];
            TextView text18 = (TextView) bindings[18];
            TextView text6 = (TextView) bindings[6];
            TextView text16 = (TextView) bindings[16];
            TextView text12 = (TextView) bindings[12];
            TextView text4 = (TextView) bindings[4];
            TextView text14 = (TextView) bindings[14];
            TextView text2 = (TextView) bindings[2];
            TextView text9 = (TextView) bindings[9];
            // The three TextViews are passed in the order 12, 4, 9. Since they share a type,
            // reordering them would compile but bind the wrong text fields.
            SubWalletRequisiteBindingImpl binding = new SubWalletRequisiteBindingImpl(bindingComponent, view, constraint0, image1, relative7,
                relative17, relative20, text12, text4, text9);
            binding.dirtyFlags = -1L;
            binding.boundView0.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for sub_wallet_requisite is invalid. Received: ", tag));
        }
        case  190: {
          if ("layout/w_soon_contact_0".equals(tag)) {
            return new WSoonContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for w_soon_contact is invalid. Received: ", tag));
        }
        case  191: {
          if ("layout/w_soon_feedback_0".equals(tag)) {
            return new WSoonFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for w_soon_feedback is invalid. Received: ", tag));
        }
        case  192: {
          if ("layout/w_soon_monitoring_0".equals(tag)) {
            return new WSoonMonitoringBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for w_soon_monitoring is invalid. Received: ", tag));
        }
        case  193: {
          if ("layout/w_soon_payments_0".equals(tag)) {
            return new WSoonPaymentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for w_soon_payments is invalid. Received: ", tag));
        }
        case  194: {
          if ("layout/wallets_big_list_0".equals(tag)) {
            // wallets_big_list, the last index, is built with MonitoringFragmentBinding and that
            // class's viewsWithIds. It has eleven slots, with a CoordinatorLayout root at slot 0
            // and a DiscreteScrollView at slot 3.
            Object[] bindings = BindingInflater.mapBindings(bindingComponent, view, 11, null, MonitoringFragmentBinding.viewsWithIds);
            DiscreteScrollView discrete3 = (DiscreteScrollView) bindings[3];
            LinearLayout linear2 = (LinearLayout) bindings[2];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            LinearLayout linear4 = (LinearLayout) bindings[4];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            ProgressBar progress10 = (ProgressBar) bindings[10];
            RecyclerView recycler9 = (RecyclerView) bindings[9];
            CoordinatorLayout coordinator0 = (CoordinatorLayout) bindings[0];
            TextView text1 = (TextView) bindings[1];
            // All eleven mapped views are passed, in an order that does not follow slot numbers.
            // The root CoordinatorLayout comes tenth, after the RecyclerView at slot 9.
            MonitoringFragmentBinding binding = new MonitoringFragmentBinding(bindingComponent, view, discrete3, linear2, linear7, linear4,
                linear6, linear8, linear5, progress10, recycler9, coordinator0, text1);
            binding.dirtyFlags = -1L;
            // Three bound views, 2, 0 and 1, have their tags cleared, and then the binding is
            // stored under R.id.dataBinding.
            binding.boundView2.setTag(null);
            binding.boundView0.setTag(null);
            binding.boundView1.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(PayloadHelper.concat("The tag for wallets_big_list is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for a resource id that is not in layoutIdToIndex, because every index from 1 to
    // 194 has a case that returns or throws. No tag check happens on this path.
    return null;
  }

  /**
   * Entry for a layout inflated into several root views. An empty array returns null at once. For
   * a known id the first view must carry a tag, or a RuntimeException is thrown. On every path
   * that does not throw, the method returns null, so no binding object comes from this overload.
   */
  @Override
  public final BindingInflater getDataBinder(BindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check comes before views[0] is read, so an empty array cannot cause an out-of-bounds
    // access below.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
