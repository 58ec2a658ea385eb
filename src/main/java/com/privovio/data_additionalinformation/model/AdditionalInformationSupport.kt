package com.privovio.data_additionalinformation.model

/**
 * 建立 [AdditionalInformationConfigHelper] 的入口
 *
 * The implementation of a helper class `X` is the class `X_Impl` in the same package, which lists
 * the configs of every registered type.
 */
object AdditionalInformationSupport {

    fun <T : AdditionalInformationConfigHelper> helperBuilder(helperClass: Class<T>): Builder<T> {
        return Builder(helperClass)
    }

    class Builder<T : AdditionalInformationConfigHelper>(private val helperClass: Class<T>) {

        /**
         * @throws IllegalArgumentException 找不到 `_Impl` 類別時
         */
        fun build(): T {
            val implName = helperClass.name + "_Impl"
            val implClass = try {
                Class.forName(implName, true, helperClass.classLoader)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Cannot find implementation $implName", e)
            }
            return helperClass.cast(implClass.getDeclaredConstructor().newInstance())
        }
    }
}
