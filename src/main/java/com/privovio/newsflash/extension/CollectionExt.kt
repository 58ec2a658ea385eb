/*
 * List helpers that return new lists or null-safe results in place of exceptions or -1 sentinels,
 * plus small conveniences for lookups and sums.
 */
package com.privovio.newsflash.extension

/**
 * Despite the name, every element is checked and the map never stops early. For [1,2,3] with "is
 * even" and x*10, the result is [1,20,3].
 */
fun <T> Iterable<T>.replaceWhile(predicate: (T) -> Boolean, transform: (T) -> T): List<T> {
    return map { item ->
        if (predicate(item)) {
            transform(item)
        } else {
            item
        }
    }
}

/**
 * The predicate's non-null result is handed to transform, and a null result keeps the item
 * unchanged.
 */
fun <T, R> Iterable<T>.replaceWhileNotNull(predicate: (T) -> R?, transform: (T, R) -> T): List<T> {
    return map { item ->
        predicate(item)?.let {
            transform(item, it)
        } ?: item
    }
}

/**
 * Array 要有順序
 */
fun <T, K : Comparable<K>> List<T>.binarySearchByKey(
    key: K?,
    fromIndex: Int = 0,
    toIndex: Int = size,
    selector: (T) -> K?
): T? {
    // The range must be sorted ascending by the selector. With duplicate keys any match may be
    // returned, and a negative index (no match) becomes null.
    val targetIndex =
        binarySearchBy(key, fromIndex, toIndex, selector)
    return if (targetIndex >= 0) {
        this[targetIndex]
    } else {
        null
    }
}

/**
 * Returns the index of the first element matching the given [predicate], or null if the collection does not contain such element.
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index: Int = this.indexOfFirst(predicate)
    return if (index < 0) {
        null
    } else {
        index
    }
}


fun <T> Collection<T>.isSingle(): Boolean {
    return size == 1
}

/**
 * The caller must pass a valid index. Past the end the result is null, and -1 yields the first
 * element.
 */
fun <T> List<T>.getNextOrNull(index: Int): T? {
    return getOrNull(index + 1)
}

/**
 * An empty iterable gives 0, and an overflowing sum wraps without an error.
 */
inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum: Long = 0
    for (element in this) {
        sum += selector(element)
    }
    return sum
}
