package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import kotlin.reflect.KClass

/**
 * Find the target string of an information.
 */
interface AdditionalInformationTargetFinder{
    /**
     * @param typeKClass The invoker KClass, indicates that it can only find targets for itself.
     * @param information same information object.
     * @return Get the target string by [information], but return null if it cannot find.
     */
    fun findTarget(
        typeKClass: KClass<*>,
        information: AdditionalInformation
    ): String?
}
