package com.privovio.newsflash.extension

import com.privovio.newsflash.R
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A signed value is red and rising when up, green and falling when down, and white without an
 * arrow when flat (NaN counts as flat).
 */
class SignColorTest {

    @Test
    fun upDownAndFlat() {
        assertEquals(R.color.rise_red, getSignColorResId(0.01))
        assertEquals(R.color.down_green, getSignColorResId(-3.2))
        assertEquals(R.color.white, getSignColorResId(0.0))
        assertEquals(R.color.white, getSignColorResId(Double.NaN))

        assertEquals(R.drawable.ic_triangle_rise, 2.5.getSignImgId())
        assertEquals(R.drawable.ic_triangle_down, (-0.5).getSignImgId())
        assertEquals(0, 0.0.getSignImgId())
        assertEquals(0, Double.NaN.getSignImgId())
    }
}
