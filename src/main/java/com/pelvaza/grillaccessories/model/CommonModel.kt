/*
 * Gson fills each field from the JSON key in its annotation; a key the reply lacks leaves that
 * field null.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the cart, wishlist, rating and notify calls.
 */
data class CommonModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("is_out_of_stock") val isOutOFStock: Int? = null,
    @SerializedName("data") val data: CommonData? = null
)

/**
 * The nested data object, read apart from the outer message and count.
 */
data class CommonData(
    @SerializedName("message") val message: String? = null,
    @SerializedName("count") val count: Int? = null
)
