/*
 * Marks up text for a TextView so that only web links to allowed hosts can be clicked. Linkify
 * first wraps every web URL in a URLSpan. Each of those spans is then either swapped for a
 * LinkSpan over the same range or simply dropped, so other URLs stay as plain text. The result is
 * put on the view, which then gets a movement method so the spans receive taps.
 */
package com.privovio.newsflash.module.link

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

private val whiteList: List<String> = listOf(
    "https://tw.stock.yahoo.com/news",
    "tw.mobi.yahoo.com",
    "https://www.moneydj.com/KMDJ/News",
    "https://news.cnyes.com/news",
    "m.cnyes.com",
    "https://udn.com/news",
    "https://bwnew.businessweekly.com.tw",
    "https://finance.technews.tw",
    "https://www.chinatimes.com/realtimenews",
    "http://shortlink.example",
    "https://money.udn.com/money/cate/5590",
    "https://ec.ltn.com.tw/",
    "https://app-links.example/"
)

private val whiteListHosts: List<String> = whiteList.map { entry ->
    entry.substringAfter("://").substringBefore('/')
}

fun TextView.setWhiteListLinkSpan(content: String) {
    val text = SpannableStringBuilder(content)
    Linkify.addLinks(
        text, Linkify.WEB_URLS
    )

    val urls = text.getSpans(0, text.length, URLSpan::class.java)
    for (span in urls) {
        val rawUrl = span.url
        // A span with a null URL, or a URL with no host, fails the check below and ends up as
        // plain text.
        val parsedUrl = rawUrl?.let { Uri.parse(it) }

        // Only links whose host is the host of a white-listed entry become clickable
        if (parsedUrl?.host?.let { host -> whiteListHosts.any { it.equals(host, ignoreCase = true) } } == true) {
            val linkSpan = LinkSpan(span.url)

            text.setSpan(linkSpan, text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The Linkify span is removed in both branches, so links that fail the check lose their
        // clickability.
        text.removeSpan(span)
    }

    this.text = text

    addLinkMovementMethod()
}

/**
 * Installs LinkMovementMethod only if the view does not already use one and linksClickable is
 * true; without it, taps never reach the spans.
 */
private fun TextView.addLinkMovementMethod() {
    val m = movementMethod
    if (m == null || m !is LinkMovementMethod) {
        if (linksClickable) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
