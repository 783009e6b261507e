/*
 * Lists the analytics events the app reports, and gives each constant the name string that is sent
 * in its place.
 */
package com.brinerex.analytics

/**
 * Events sent through LogHelper; eventName is the analytics name (snake_case, at most 40 characters).
 */
enum class AnalyticEvents(val eventName: String) {
    /**
     * Each string is its constant's name in lower case. The longest is edit_module_need_premium at
     * 24 characters, well inside the 40-character limit.
     */
    VIEW_MODE_CHANGE("view_mode_change"),
    MODE_3D_CHANGE("mode_3d_change"),
    SIZE_ENABLED_CHANGE("size_enabled_change"),
    EDIT_MODULE_NEED_PREMIUM("edit_module_need_premium"),
    EDIT_MODULE_HAS_PRO("edit_module_has_pro"),
    EDIT_MODULE_TRIAL("edit_module_trial"),
    ADD_MODULE("add_module"),
    ADD_MODULE_DRAG("add_module_drag"),
    COPY_SECTIONS("copy_sections"),
    SPLIT_SECTION("split_section"),
    NAVIGATION_TG("navigation_tg"),
    TRY_TO_BUY_NAVIGATION("try_to_buy_navigation"),
    TRY_TO_BUY_SEND_PROJECT("try_to_buy_send_project"),
    IN_APP_OPEN("in_app_open"),
    IN_APP_CLICK_MONTH("in_app_click_month"),
    IN_APP_CLICK_MONTH_6("in_app_click_month_6"),
    PREMIUM_TRUE("premium_true"),
    PREMIUM_FALSE("premium_false"),
    RATE_DIALOG_OPEN("rate_dialog_open"),
    RATE_DIALOG_YES("rate_dialog_yes"),
    RATE_DIALOG_LATER("rate_dialog_later"),
    RATE_DIALOG_NO("rate_dialog_no"),
    RATE_APP("rate_app")
}
