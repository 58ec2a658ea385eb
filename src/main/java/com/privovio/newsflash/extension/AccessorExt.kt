package com.privovio.newsflash.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/*
 * The getter forms of the view helpers, under the names their callers use.
 */

fun View.getLayoutInflater(): LayoutInflater = layoutInflater

fun Context.getLayoutInflater(): LayoutInflater = layoutInflater
