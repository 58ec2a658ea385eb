/*
 * Holds the product-specific setup for this app as a stateless singleton. setApplication starts
 * Flurry analytics with verbose logging and uncaught-exception capture, and keeps a session going
 * across background gaps of up to 10000 ms, which is 10 seconds. getLoginLibraryStyle gives a
 * login-library intent builder the look of four screens: login, forgot password, register and
 * verify code. Each look is made by a private getter that chains a library Builder. Every value
 * passed to those builders is an Android resource ID from this app's R or from android.R, a plain
 * Int rather than a resolved color, drawable or size.
 */
package com.privovio.newsflash.module.flavor

import android.app.Application
import android.util.Log
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.newsflash.R
import com.flurry.android.FlurryAgent

/**
 * Product 專案區別環境設定物件
 */
object FlavorBehavior {

    /**
     * Application 初始化設定
     */
    fun setApplication(application: Application) {
        // Flurry
        FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000).withLogLevel(Log.VERBOSE)
                .build(application, "YOUR_FLURRY_API_KEY")
        application.resources?.configuration
    }

    /**
     * 回傳屬於產品自己的LoginLibraryStyle
     */
    fun getLoginLibraryStyle(builder: LoginLibraryMainActivity.IntentBuilder)
            : LoginLibraryMainActivity.IntentBuilder {

        // Calls the four private getters in turn and passes each result to its matching setter,
        // then returns whatever the last setter in the chain returns. Each getter runs its Builder
        // chain from scratch, so every call to this method builds four new style objects and
        // nothing is cached between calls. To style another screen, write a getter like the ones
        // below and add one more setter to this chain; a screen whose setter is left out here gets
        // no style from this object.
        return builder
                .setLoginStyleSetting(getLoginStyleSetting())
                .setForgotPasswordStyleSetting(getForgotPasswordStyleSetting())
                .setRegisterStyleSetting(getRegisterStyleSetting())
                .setVerifyCodeStyleSetting(getVerifyCodeStyleSetting())
    }

    /**
     * Builds the login screen style in two groups, the FirstUse setters and the regular ones. Both
     * groups use the same logo drawable and background color resource here, but they are set
     * separately, so changing one group leaves the other as it is. The account and password fields
     * each get a pair of leading icons, one for no input and one for the active state. The
     * first-use button sets only enable and active states, while the request button also sets
     * unable colors and a 1dp border. Both buttons are passed as ButtonStyleSetting.Builder
     * objects without calling build().
     */
    private fun getLoginStyleSetting(): LoginStyleSetting =
            LoginStyleSetting.Builder()
                    .setFirstUseTopLogoImg(R.drawable.img_login_logo)
                    .setFirstUseBackgroundResId(R.color.background)
                    .setFirstUseHasAccountTextColor(R.color.color_FFE1AF)
                    .setFirstUseButtonStyleSetting(
                            ButtonStyleSetting.Builder()
                                    .setEnableBackgroundColor(R.color.news_flash)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setEnableTextColor(R.color.color_252525)
                                    .setActiveTextColor(R.color.color_252525)
                    )
                    .setBackgroundImgResId(R.color.background)
                    .setTopAppLogoImgResId(R.drawable.img_login_logo)
                    .setEditTextBackgroundColor(R.color.color_794900)
                    .setEditTextTextColor(android.R.color.white)
                    .setEditTextHintColorLogin(R.color.color_FFE1AF)
                    .setEditTextLoginAccountStartNoInputDrawable(R.drawable.ic_icon_login_person)
                    .setEditTextLoginAccountStartActiveDrawable(R.drawable.icon_login_person_active)
                    .setEditTextLoginPasswordStartNoInputDrawable(R.drawable.ic_icon_login_key)
                    .setEditTextLoginPasswordStartActiveDrawable(R.drawable.icon_login_key_active)
                    .setLoginRequestButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setUnableBackgroundColor(android.R.color.transparent)
                                    .setEnableBackgroundColor(android.R.color.transparent)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setUnableBorderColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setUnableTextColor(R.color.color_808080)
                                    .setEnableTextColor(R.color.news_flash)
                                    .setActiveTextColor(R.color.color_252525)
                                    .setBorderWidth(R.dimen.dimen_1dp)
                    )
                    .setForgotPasswordTextColor(android.R.color.white)
                    .setRegistryTextColor(android.R.color.white)
                    .setRememberTextColor(android.R.color.white)
                    .setLoginRememberPasswordSwitchOnBackground(R.drawable.ic_switch_btn)
                    .build()

    /**
     * Builds the forgot-password screen style. The tabs keep a 1dp border but color it
     * transparent, so the border is not visible. The selected tab is marked by the news_flash
     * indicator and color_252525 text, and unselected tabs by a color_3d767680 background and
     * color_b2b2b2 text. Input fields show black text on white with a color_6b6b6b hint. The
     * next-step button repeats, setter for setter, the three-state button used on the login,
     * register and verify-code screens. Each copy is its own Builder, so a change to one screen's
     * button has to be made in every copy to keep them matching.
     */
    private fun getForgotPasswordStyleSetting(): ForgotPasswordStyleSetting =
            ForgotPasswordStyleSetting.Builder()
                    .setBackgroundColor(R.color.background)
                    .setTitleColor(android.R.color.white)
                    .setPageInfoTextColor(android.R.color.white)
                    .setTabBorderWidth(R.dimen.dimen_1dp)
                    .setTabBorderColor(android.R.color.transparent)
                    .setTabIndicatorColor(R.color.news_flash)
                    .setSelectedTabTextColor(R.color.color_252525)
                    .setUnselectedTabBackground(R.color.color_3d767680)
                    .setUnselectedTabTextColor(R.color.color_b2b2b2)
                    .setEditTextTextColor(android.R.color.black)
                    .setEditTextHintTextColor(R.color.color_6b6b6b)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setCountryCodeTextColor(R.color.color_b0b0b0)
                    .setNextStepButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setUnableBackgroundColor(android.R.color.transparent)
                                    .setEnableBackgroundColor(android.R.color.transparent)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setUnableBorderColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setUnableTextColor(R.color.color_808080)
                                    .setEnableTextColor(R.color.news_flash)
                                    .setActiveTextColor(R.color.color_252525)
                                    .setBorderWidth(R.dimen.dimen_1dp)
                    )
                    .build()

    /**
     * Builds the register screen style. Invalid input is marked by a border and text that are both
     * set to color_ea272d, and the separator line and its text share butter_yellow. The main
     * register button follows the shared three-state pattern: transparent background with
     * news_flash border and text when enabled, news_flash fill with color_252525 text when active,
     * color_808080 text when unable, and a 1dp border. The two switch buttons, cellphone-to-email
     * and email-to-cellphone, are set up the same way with only enable and active states:
     * color_7f7878 fill and border with white text, turning news_flash with black text when
     * active.
     */
    private fun getRegisterStyleSetting(): RegisterStyleSetting =
            RegisterStyleSetting.Builder()
                    .setTitleTextColor(android.R.color.white)
                    .setBackgroundColor(R.color.background)
                    .setPageInfoTextColor(android.R.color.white)
                    .setCountryCodeTextColor(R.color.color_b0b0b0)
                    .setEditTextTitleInfoTextColor(android.R.color.white)
                    .setEditTextTextColor(android.R.color.black)
                    .setEditTextHintTextColor(R.color.color_6b6b6b)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setEditTextInvalidBorderColor(R.color.color_ea272d)
                    .setEditTextInvalidTextColor(R.color.color_ea272d)
                    .setSeparateLineColor(R.color.butter_yellow)
                    .setSeparateTextColor(R.color.butter_yellow)
                    .setPolicyTextColor(R.color.color_c0c0c0)
                    .setRegisterButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setUnableBackgroundColor(android.R.color.transparent)
                                    .setEnableBackgroundColor(android.R.color.transparent)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setUnableBorderColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setUnableTextColor(R.color.color_808080)
                                    .setEnableTextColor(R.color.news_flash)
                                    .setActiveTextColor(R.color.color_252525)
                                    .setBorderWidth(R.dimen.dimen_1dp)
                    )
                    .setCellphoneToEmailButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setEnableBackgroundColor(R.color.color_7f7878)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.color_7f7878)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setEnableTextColor(android.R.color.white)
                                    .setActiveTextColor(android.R.color.black)
                    )
                    .setEmailToCellphoneButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setEnableBackgroundColor(R.color.color_7f7878)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.color_7f7878)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setEnableTextColor(android.R.color.white)
                                    .setActiveTextColor(android.R.color.black)
                    )
                    .build()

    /**
     * Builds the verify-code screen style. The cellphone number text and the enabled resend text
     * share color_ff7800. The resend control takes plain enable and unable text colors instead of
     * a ButtonStyleSetting. setVerifySuccessImage and setVerifySuccessInfoTextColor style the
     * success state, and its button comes from setSuccessAndUseAppButtonStyleSettingBuilder. That
     * button and the request button are built from identical three-state Builders, so they look
     * the same in every state unless one of them is edited on its own.
     */
    private fun getVerifyCodeStyleSetting(): VerifyCodeStyleSetting =
            VerifyCodeStyleSetting.Builder()
                    .setTitleTextColor(android.R.color.white)
                    .setBackgroundColor(R.color.background)
                    .setCellphoneTextColor(R.color.color_ff7800)
                    .setVerifyCodeDurationTextColor(android.R.color.white)
                    .setVerifyCodeSendHasDoneInfoTextColor(android.R.color.white)
                    .setEditTextInputInfoTextColor(android.R.color.white)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setEditTextTextColor(android.R.color.black)
                    .setEditTextHintTextColor(R.color.color_6b6b6b)
                    .setResendButtonEnableTextColor(R.color.color_ff7800)
                    .setResendButtonUnableTextColor(R.color.color_a0a0a0)
                    .setVerifySuccessInfoTextColor(android.R.color.white)
                    .setVerifySuccessImage(R.drawable.ic_img_singup_ok)
                    .setRequestButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setUnableBackgroundColor(android.R.color.transparent)
                                    .setEnableBackgroundColor(android.R.color.transparent)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setUnableBorderColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setUnableTextColor(R.color.color_808080)
                                    .setEnableTextColor(R.color.news_flash)
                                    .setActiveTextColor(R.color.color_252525)
                                    .setBorderWidth(R.dimen.dimen_1dp)
                    )
                    .setSuccessAndUseAppButtonStyleSettingBuilder(
                            ButtonStyleSetting.Builder()
                                    .setUnableBackgroundColor(android.R.color.transparent)
                                    .setEnableBackgroundColor(android.R.color.transparent)
                                    .setActiveBackgroundColor(R.color.news_flash)
                                    .setUnableBorderColor(R.color.news_flash)
                                    .setEnableBorderColor(R.color.news_flash)
                                    .setActiveBorderColor(R.color.news_flash)
                                    .setUnableTextColor(R.color.color_808080)
                                    .setEnableTextColor(R.color.news_flash)
                                    .setActiveTextColor(R.color.color_252525)
                                    .setBorderWidth(R.dimen.dimen_1dp)
                    )
                    .build()

    /**
     * 回傳AppID
     */
    fun getAppId(): Int = 135
}
