/*
 * One product of a list, read by Gson from its JSON keys. Prices come as strings; Utils.getPrice
 * shows one that parses as a number with two decimals, so "12.5" becomes "12.50". inWhishlist
 * alone is a var, so it can change after parsing.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class FeaturedProductsSub(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("cover_image_path") val coverImagePath: String? = null,
    @SerializedName("final_price") val finalPrice: String? = null,
    @SerializedName("discount_price") val discountPrice: String? = null,
    @SerializedName("original_price") val originalPrice: String? = null,
    @SerializedName("default_variant_id") val defaultVariantId: Int? = null,
    @SerializedName("variant_name") val variantName: String? = null,
    @SerializedName("in_whishlist") var inWhishlist: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
