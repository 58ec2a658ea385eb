/*
 * Defines a pager whose next() returns a list as a Result, plus a Smart side that saves and
 * restores its state as a string.
 */
package com.privovio.forum.core.pagination

interface Pagination<T> {

    suspend fun next(): Result<List<T>>

    // Paginations without their own state get a stateless Smart stand-in
    @Suppress("UNCHECKED_CAST")
    fun asSmart(): Smart<T> {
        // An instance that already implements Smart is returned as itself, so its own save and
        // restore logic is kept.
        return if (this is Smart<*>) {
            this as Smart<T>
        } else {
            object : Smart<T> {
                override fun getState(): String {
                    return ""
                }

                /**
                 * Restoring does nothing, so any saved string is ignored.
                 */
                override fun restoreState(string: String) {

                }
            }
        }
    }

    interface Smart<T> {
        fun getState(): String

        fun restoreState(string: String)
    }
}
