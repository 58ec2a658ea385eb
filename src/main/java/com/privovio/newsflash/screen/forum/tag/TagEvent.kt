/*
 * Kinds of tag interaction reported to listeners; only ViewStock exists.
 */
package com.privovio.newsflash.screen.forum.tag

enum class TagEvent {
    ViewStock
}
