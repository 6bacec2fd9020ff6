package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * A page of products (best sellers, or the products of a main category), with the user's cart
 * count.
 */
data class FeaturedProductsSubModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("data") val data: FeaturedProductsPage? = null
)

data class FeaturedProductsPage(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("last_page") val lastPage: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ArrayList<FeaturedProductsSub>? = null
)
