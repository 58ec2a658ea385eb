/*
 * Describes a generic type such as Map<Long, Boolean> at runtime so Gson can read and write
 * generic containers. Primitive arguments are boxed each time the arguments are read.
 */
package com.privovio.publicfeature.cache

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 泛型型別描述：[rawType]<[typeArguments]>，例如 GenericOf(Map::class.java, Long::class.java, Boolean::class.java)
 */
class GenericOf(
    private val rawType: Class<*>,
    private vararg val typeArguments: Type
) : ParameterizedType {

    override fun getRawType(): Type = rawType

    /**
     * Kotlin's Long::class.java and the like are primitive classes; they stand for their boxed type.
     */
    override fun getActualTypeArguments(): Array<Type> = Array(typeArguments.size) { typeArguments[it].boxed() }

    override fun getOwnerType(): Type? = null

    /**
     * Equality accepts any ParameterizedType, including Gson's own and ListOf, when the raw type
     * matches, the owner is null and the boxed arguments all match.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == rawType && other.ownerType == null &&
            other.actualTypeArguments.contentEquals(actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor actualTypeArguments.contentHashCode()

    /**
     * GenericOf(Map::class.java, Long::class.java, Boolean::class.java) prints
     * java.util.Map<java.lang.Long, java.lang.Boolean>.
     */
    override fun toString(): String =
        "${rawType.name}<${actualTypeArguments.joinToString(", ") { it.typeName }}>"
}

/**
 * 型別參數不能是 primitive，改用其包裝型別（例如 long 改為 java.lang.Long）
 */
internal fun Type.boxed(): Type = if (this is Class<*> && isPrimitive) kotlin.javaObjectType else this
