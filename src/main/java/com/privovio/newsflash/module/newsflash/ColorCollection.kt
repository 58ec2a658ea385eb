/*
 * Holds color ints for prices, charts, buy/sell tabs and a like animation. They are parsed from
 * hex strings once, when the object is first accessed. Fields declared var can be reassigned at
 * runtime, which changes the value for every reader.
 */
package com.privovio.newsflash.module.newsflash

import android.graphics.Color

object ColorCollection {

    var UNTITLED_TEXT = Color.parseColor("#999999")

    /***
     * 漲跌色彩
     */
    val PRICE_GO_DOWN = Color.parseColor("#7fc23b")

    val PRICE_GO_UP = Color.parseColor("#fb4e43")

    val PRICE_MAINTAIN = Color.parseColor("#cacaca")

    var BUY_SELL_TAB_SELECTED = Color.parseColor("#757575")

    var BUY_SELL_TAB_UNSELECTED = Color.parseColor("#333333")

    val CHART_AXIS_BORDER = Color.parseColor("#484848")

    val CHART_HIGHTER = Color.parseColor("#989898")

    val AVERAGE_LINE = Color.parseColor("#c7c7c7")

    val LIMIT_LINE = Color.parseColor("#333333")

    val VOLUME_CHART_BAR_DATA = Color.parseColor("#3494d7")

    val X_AXIS_TEXT = Color.parseColor("#bababa")

    /**
     * Eight hex digits are read as ARGB, so 0x73 (115/255) makes this white about 45% opaque.
     */
    val TABLE_STOCK_PRICE_LINE = Color.parseColor("#73FFFFFF")

    val TABLE_CHART_HIGHLIGHTER = Color.parseColor("#FFFFFF")

    /**
     * These six colors are all var, so the like-animation palette can be changed at runtime.
     */
    var LIKE_ANIM_COLOR_ONE = Color.parseColor("#FF6F80")

    var LIKE_ANIM_COLOR_TWO = Color.parseColor("#FFB068")

    var LIKE_ANIM_COLOR_THREE = Color.parseColor("#FFF578")

    var LIKE_ANIM_COLOR_FOUR = Color.parseColor("#92FD74")

    var LIKE_ANIM_COLOR_FIVE = Color.parseColor("#8EFAFF")

    var LIKE_ANIM_COLOR_SIX = Color.parseColor("#B1A1FF")
}
