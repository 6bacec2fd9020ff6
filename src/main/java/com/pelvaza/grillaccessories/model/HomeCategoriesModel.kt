/*
 * A reply whose data holds one page of category entries; current_page and last_page give that
 * page's position, and any key absent from the JSON leaves its field null.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class HomeCategoriesModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: HomeCategoriesPage? = null
)

data class HomeCategoriesPage(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("last_page") val lastPage: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ArrayList<HomeCategoriesItem>? = null
)
