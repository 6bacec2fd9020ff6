/*
 * Gson maps a review with a Float rating. RandomReviewModel's data is a plain list of these, not a
 * page object with current_page.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class ProductReview(
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("review") val review: String? = null,
    @SerializedName("user_name") val userName: String? = null
)

data class RandomReviewModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ArrayList<ProductReview>? = null
)
