package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * A guest cart line, stored as JSON in the preferences.
 */
data class ProductListItem(
    @SerializedName("cover_image_path") val coverImagePath: String? = null,
    @SerializedName("variant_id") val variantId: String? = null,
    @SerializedName("final_price") val finalPrice: String? = null,
    @SerializedName("discount_price") val discountPrice: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("qty") var qty: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("extra1") val extra1: String? = null,
    @SerializedName("extra2") val extra2: String? = null,
    @SerializedName("variant_name") val variantName: String? = null,
    @SerializedName("original_price") val originalPrice: String? = null
)
