/*
 * Builds a reflective List<X> type, so a JsonParser such as Gson can deserialize a JSON array into
 * a list of that class.
 */
package com.privovio.mobilebackend

import java.lang.reflect.ParameterizedType

/**
 * The parameterizedType of List of Something.
 */
class ListOfSomething<X>(private val wrapped: Class<X>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Class<X>> {
        return arrayOf(wrapped)
    }

    override fun getOwnerType(): Nothing? {
        return null
    }

    override fun getRawType(): Class<List<*>> {
        return List::class.java
    }
}
