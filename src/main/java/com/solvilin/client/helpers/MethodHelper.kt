package com.solvilin.client.helpers

object MethodHelper {
    /**
     * The user's filter choices are kept per screen, under the screen's BlockFeature value.
     */
    fun isFiltersApplied(userSelectedFilterHashMap: HashMap<String, Any>, screenType: String): Boolean =
        (userSelectedFilterHashMap[screenType] as? Collection<*>)?.isNotEmpty() == true
}
