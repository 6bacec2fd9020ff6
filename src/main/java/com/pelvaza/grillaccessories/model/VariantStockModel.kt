/*
 * Gson maps the reply for one variant. Its data gives that variant's id, name text, stock count
 * and three price strings, each null when the JSON lacks it.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class VariantStockModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: VariantStockData? = null
)

data class VariantStockData(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("variant") val variant: String? = null,
    @SerializedName("stock") val stock: Int? = null,
    @SerializedName("final_price") val finalPrice: String? = null,
    @SerializedName("discount_price") val discountPrice: String? = null,
    @SerializedName("original_price") val originalPrice: String? = null
)
