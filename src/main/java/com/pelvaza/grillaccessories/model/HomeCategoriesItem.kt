/*
 * One category entry read by Gson. It carries its own id plus maincategory_id and category_id,
 * each nullable, and an image path string.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class HomeCategoriesItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("maincategory_id") val maincategoryId: Int? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_path") val imagePath: String? = null
)
