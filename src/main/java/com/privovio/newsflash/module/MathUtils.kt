package com.privovio.newsflash.module

/**
 * The greatest common divisor of the numbers (their absolute values); 0 for an empty list.
 */
fun findGcd(numbers: List<Int>): Int {
    return numbers.fold(0) { gcd, number -> gcd(gcd, kotlin.math.abs(number)) }
}

private tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
