package uz.myid.android.sdk

/**
 * The names of the payment, home and deposit events that are sent with extra parameters: [value]
 * is the name that gets logged and [screen] the screen it belongs to.
 */
enum class AnalyticsEventName(val value: String, val screen: String) {
    MAIN_BANNER_POPUP_NO_WALLET("main_banner_popup_no_wallet", "Main"),

    ALL_SERVICES_POPUP_NO_WALLET("all_services_popup_no_wallet", "All_services"),

    OPLATA_VIEW("oplata_view", "Oplata"),

    OPLATA_INPUT_SUM("oplata_input_sum", "Oplata"),

    OPLATA_BOTTOM_SHEET_MAP("oplata_bottom_sheet_map", "Oplata"),

    OPLATA_LIST_INST("oplata_list_inst", "Oplata"),

    OPLATA_NEXT_STATUS("oplata_next_status", "Oplata"),

    OPLATA_BOTTOMSHEET_CARDS("oplata_bottomsheet_cards", "Oplata"),

    OPLATA_BOTTOMSHEET_CARD("oplata_bottomsheet_card", "Oplata"),

    LOCALMERCH_LIST_DETAILS("localmerch_list_details", "Localmerch"),

    LOCALMERCH_INPUT_DETAILS("localmerch_input_details", "Localmerch"),

    OPEN_DEPOSIT("open_deposit", "Deposit"),
}
