/*
 * Supplies the constant tag string through a no-argument function object.
 */
package com.privovio.newsflash.screen.customgroup.content

private object CustomGroupViewModelTag : () -> String {
    override fun invoke(): String {
        return "CustomGroupViewModel"
    }
}
