/*
 * Describes java.util.List<elementType> for CacheSource conversions and boxes a primitive element
 * type. As a result, ListOf(Long::class.java) equals GenericOf(List::class.java,
 * Long::class.java), and the two have the same hash.
 */
package com.privovio.publicfeature.cache

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * List<[elementType]> 的型別描述，給 [CacheSource] 轉換資料用
 */
class ListOf(private val elementType: Type) : ParameterizedType {

    override fun getRawType(): Type = List::class.java

    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementType.boxed())

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == rawType && other.ownerType == null &&
            other.actualTypeArguments.contentEquals(actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor actualTypeArguments.contentHashCode()

    /**
     * Prints java.util.List<java.lang.Long> for ListOf(Long::class.java), matching the format
     * GenericOf uses.
     */
    override fun toString(): String = "java.util.List<${elementType.boxed().typeName}>"
}
