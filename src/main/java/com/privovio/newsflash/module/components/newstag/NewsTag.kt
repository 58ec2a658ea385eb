package com.privovio.newsflash.module.components.newstag

/**
 * A tag shown under a news article; [text] is what the tag displays.
 */
abstract class NewsTag(val text: String)
