/*
 * Maps integer error codes to user-facing Traditional Chinese messages and shows them as long
 * toasts. Callers pass one of the int constants to showErrorToast, which gets the text from the
 * private getErrorMessage and shows it against the application context, so no Activity is needed.
 * getErrorMessage groups codes by feature area: stock charts, data loading, index figures, media
 * list, and article and like actions. Each group formats the code into its own sentence. Codes not
 * listed in its switch, including some declared here, get a generic fallback text instead.
 */
package com.privovio.newsflash.variable;

import android.widget.Toast;

import com.privovio.newsflash.screen.NewsFlashApplication;

import java.util.Locale;

public class ErrorHandleSet {
    /**
     * Held as a String, unlike the int codes below, so it cannot be passed to showErrorToast.
     */
    public static final String UNKNOWN_ERROR = "#0000";
    public static final String ERROR_HINT = "個股數據發生異常，請確認網路狀況，並於20分鐘後再重新使用，錯誤碼：";

    // K line chart
    public static final int K_LINE_CHART_CENTER_SERVER_ERROR = 1010056;
    public static final int K_LINE_CHART_CENTER_JSON_ERROR = 1010057;
    public static final int K_LINE_CHART_CENTER_REQUEST_ERROR = 1010058;
    public static final int K_LINE_CHART_TRANS_CONST_ERROR = 1010059;

    // Margin trade chart
    public static final int MARGIN_TRADE_CHART_CENTER_SERVER_ERROR = 1010066;
    public static final int MARGIN_TRADE_CHART_CENTER_JSON_ERROR = 1010067;
    public static final int MARGIN_TRADE_CHART_CENTER_REQUEST_ERROR = 1010068;

    // Volume chart
    public static final int VOLUME_CHART_CENTER_SERVER_ERROR = 1010069;
    public static final int VOLUME_CHART_CENTER_JSON_ERROR = 1010070;
    public static final int VOLUME_CHART_CENTER_REQUEST_ERROR = 1010071;

    //KChartActivity
    public static final int K_CHART_ACTIVITY_DIALOG_ENUM_ERROR = 1010073;
    public static final int K_CHART_ACTIVITY_PARSE_WEEKDAY_ERROR = 1010074;
    public static final int K_CHART_ACTIVITY_CHART_CENTER_NOT_FOUND = 1010076;
    public static final int K_CHART_EDIT_ADD_MA_NUM_ERROR = 1010137;
    /**
     * In the KD and FOUNDATIONS triples the values ascend SERVER, JSON, REQUEST (for example
     * 1010127, 1010128, 1010129), even though they are declared in a different order.
     */
    public static final int KD_CHART_GETDATA_JSON_ERROR = 1010128;
    public static final int KD_CHART_GETDATA_REQUEST_ERROR = 1010129;
    public static final int KD_CHART_GETDATA_SERVER_ERROR = 1010127;
    public static final int FOUNDATIONS_CHART_GETDATA_JSON_ERROR = 1010122;
    public static final int FOUNDATIONS_CHART_GETDATA_REQUEST_ERROR = 1010123;
    public static final int FOUNDATIONS_CHART_GETDATA_SERVER_ERROR = 1010121;

    //get media list type
    public static final int GET_MEDIA_LIST_TYPE_SERVER_ERROR = 1010261;
    public static final int GET_MEDIA_LIST_TYPE_JSON_ERROR = 1010262;
    public static final int GET_MEDIA_LIST_TYPE_REQUEST_ERROR = 1010263;
    /**
     * Shares 1010423 with USA_PRODUCT_REQUEST_ERROR. Java forbids duplicate case labels, so at
     * most one of the two could be listed in getErrorMessage; neither is, so both get the default
     * message.
     */
    public static final int GET_MEDIA_LIST_TYPE_UNKNOWN_ERROR = 1010423;

    //get ocean news
    public static final int GET_OCEAN_NEWS_SERVER_ERROR = 1010268;
    public static final int GET_OCEAN_NEWS_JSON_ERROR = 1010269;
    public static final int GET_OCEAN_NEWS_REQUEST_ERROR = 1010270;

    //get idx
    public static final int INDEX_FOREIGN_INVESTMENT_REQUEST_ERROR = 1010238;//外資
    public static final int INDEX_MAIN_FORCE_JSON_ERROR = 1010240;//大盤主力
    public static final int INDEX_MAIN_FORCE_REQUEST_ERROR = 1010241;
    public static final int INDEX_MAIN_FORCE_SERVER_ERROR = 1010251;
    public static final int INDEX_GOVERNMENT_OWNED_STOCK_REQUEST_ERROR = 1010244;
    public static final int INDEX_MARGIN_TRADING_SERVER_ERROR = 1010245;//資券
    public static final int INDEX_MARGIN_TRADING_JSON_ERROR = 1010246;
    public static final int INDEX_MARGIN_TRADING_REQUEST_ERROR = 1010247;

    public static final int USA_PRODUCT_REQUEST_ERROR = 1010423;

    //Like commit
    public static final int GET_CREATE_ARTICLE_SERVER_ERROR = 1010360;
    public static final int GET_CREATE_ARTICLE_JSON_ERROR = 1010359;
    public static final int GET_CREATE_ARTICLE_REQUEST_ERROR = 1010361;
    public static final int LIKE_BUTTON_CLICK_JSON_ERROR = 1010365;
    public static final int LIKE_BUTTON_CLICK_ERROR = 1010366;
    public static final int LIKE_BUTTON_CLICK_REQUEST_ERROR = 1010367;


    /**
     * Uses the application instance as the Toast context, so callers outside an Activity can
     * report errors. Toast.makeText needs a thread with a Looper, so call this from the main
     * thread.
     */
    public static void showErrorToast(int code) {
        String hintMsg = ErrorHandleSet.getErrorMessage(code);
        Toast.makeText(NewsFlashApplication.Companion.getInstance(), hintMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Resolves a code by switch fall-through: stacked case labels share the format call that ends
     * their block. Adding a code to a group means adding one more label there. Labels must be the
     * compile-time constants above, and no value may appear twice.
     */
    private static String getErrorMessage(int code) {
        String result;
        switch (code) {
            case K_LINE_CHART_CENTER_SERVER_ERROR:
            case K_LINE_CHART_CENTER_JSON_ERROR:
            case K_LINE_CHART_CENTER_REQUEST_ERROR:
            case K_LINE_CHART_TRANS_CONST_ERROR:
            case MARGIN_TRADE_CHART_CENTER_SERVER_ERROR:
            case MARGIN_TRADE_CHART_CENTER_JSON_ERROR:
            case MARGIN_TRADE_CHART_CENTER_REQUEST_ERROR:
            case K_CHART_ACTIVITY_DIALOG_ENUM_ERROR:
            case K_CHART_ACTIVITY_CHART_CENTER_NOT_FOUND:
            case K_CHART_ACTIVITY_PARSE_WEEKDAY_ERROR:
            case VOLUME_CHART_CENTER_SERVER_ERROR:
            case VOLUME_CHART_CENTER_JSON_ERROR:
            case VOLUME_CHART_CENTER_REQUEST_ERROR:
                // Locale.CHINESE fixes how %d renders, so 1010056 appears as (錯誤碼：1010056) at the
                // end of the stock-data message.
                result = String.format(Locale.CHINESE, "個股數據發生異常，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)", code);
                break;
            case FOUNDATIONS_CHART_GETDATA_SERVER_ERROR:
            case FOUNDATIONS_CHART_GETDATA_JSON_ERROR:
            case FOUNDATIONS_CHART_GETDATA_REQUEST_ERROR:
            case K_CHART_EDIT_ADD_MA_NUM_ERROR:
            case KD_CHART_GETDATA_SERVER_ERROR:
            case KD_CHART_GETDATA_JSON_ERROR:
            case KD_CHART_GETDATA_REQUEST_ERROR:
            case GET_OCEAN_NEWS_SERVER_ERROR:
            case GET_OCEAN_NEWS_JSON_ERROR:
            case GET_OCEAN_NEWS_REQUEST_ERROR:
                result = String.format(Locale.CHINESE, "資料讀取失敗，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)", code);
                break;
            case INDEX_MARGIN_TRADING_SERVER_ERROR:
            case INDEX_MARGIN_TRADING_REQUEST_ERROR:
            case INDEX_MAIN_FORCE_SERVER_ERROR:
            case INDEX_MAIN_FORCE_REQUEST_ERROR:
            case INDEX_MAIN_FORCE_JSON_ERROR:
            case INDEX_GOVERNMENT_OWNED_STOCK_REQUEST_ERROR:
            case INDEX_MARGIN_TRADING_JSON_ERROR:
                // Covers the INDEX codes except INDEX_FOREIGN_INVESTMENT_REQUEST_ERROR, which
                // falls to the default.
                result = String.format(Locale.CHINESE, "大盤數據異常，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：%d)", code);
                break;
            case GET_MEDIA_LIST_TYPE_JSON_ERROR:
            case GET_MEDIA_LIST_TYPE_SERVER_ERROR:
            case GET_MEDIA_LIST_TYPE_REQUEST_ERROR:
                // Unlike the groups above, this text gives no fixed waiting time.
                // GET_MEDIA_LIST_TYPE_UNKNOWN_ERROR is not included here.
                result = String.format(Locale.CHINESE, "影音頁面發生錯誤，請確認網路狀況，並稍後再使用。(錯誤碼：%d)", code);
                break;
            case GET_CREATE_ARTICLE_JSON_ERROR:
            case GET_CREATE_ARTICLE_SERVER_ERROR:
            case GET_CREATE_ARTICLE_REQUEST_ERROR:
            case LIKE_BUTTON_CLICK_JSON_ERROR:
            case LIKE_BUTTON_CLICK_ERROR:
            case LIKE_BUTTON_CLICK_REQUEST_ERROR:
                // Article-creation and like-button codes share this shorter text, which only asks
                // the user to check the network.
                result = String.format(Locale.CHINESE, "資料更新異常，請確認網路狀況。(錯誤碼：%d)", code);
                break;
            default:
                // Fallback for any unlisted code: %s turns the int into its plain digits, so
                // 1010423 yields 發生錯誤，錯誤碼1010423 with no parentheses or colon.
                result = String.format("發生錯誤，錯誤碼%s", code);
                break;
        }
        return result;
    }
}
