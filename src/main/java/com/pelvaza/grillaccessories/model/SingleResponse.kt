package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * A reply with a status and a message only: the error body of every call, and the logout reply.
 */
data class SingleResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null
)
