package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the profile image upload: data.message is the stored image path.
 */
data class EditProfileUpdateModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: CommonData? = null
)
