/*
 * Gson maps a reply's status, message and data object onto these nullable fields; currency and
 * currency_name arrive as separate strings inside data.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class CurrencyModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: CurrencyData? = null
)

data class CurrencyData(
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("currency_name") val currency_name: String? = null,
    @SerializedName("message") val message: String? = null
)
