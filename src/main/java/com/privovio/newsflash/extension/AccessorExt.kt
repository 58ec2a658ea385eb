package com.privovio.newsflash.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/*
 * The getter forms of the view and number helpers, under the names their callers use.
 */

/**
 * [value] in pixels ([dp]).
 */
fun getDp(value: Number): Float = value.dp

fun View.getLayoutInflater(): LayoutInflater = layoutInflater

fun Context.getLayoutInflater(): LayoutInflater = layoutInflater

/**
 * The colour of a signed value: red up, green down, white flat ([signColorResId]).
 */
@ColorRes
fun getSignColorResId(value: Double): Int = value.signColorResId

/**
 * The arrow of a signed value: rise, down, or none when flat ([signImgId]).
 */
@DrawableRes
fun Double.getSignImgId(): Int = signImgId
