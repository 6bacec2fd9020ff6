/*
 * Gson maps the product detail reply. Its data holds the product's info, variant groups, images
 * and reviews, and each list is null rather than empty when its key is absent.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

data class ProductDetailModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: ProductDetailData? = null
)

/**
 * ProductReview is the same class that RandomReviewModel lists, so reviews from either reply share
 * one shape.
 */
data class ProductDetailData(
    @SerializedName("product_info") val productInfo: ProductInfo? = null,
    @SerializedName("variant") val variant: ArrayList<VariantItem>? = null,
    @SerializedName("product_image") val productImage: ArrayList<ProductImageItem>? = null,
    @SerializedName("product_review") val productReview: ArrayList<ProductReview>? = null
)

/**
 * Prices and average_rating come as strings, while product_stock and is_review are ints;
 * retuen_text maps the JSON key spelled that way.
 */
data class ProductInfo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cover_image_path") val coverImagePath: String? = null,
    @SerializedName("final_price") val finalPrice: String? = null,
    @SerializedName("discount_price") val discountPrice: String? = null,
    @SerializedName("original_price") val originalPrice: String? = null,
    @SerializedName("average_rating") val averageRating: String? = null,
    @SerializedName("default_variant_id") val defaultVariantId: Int? = null,
    @SerializedName("default_variant_name") val defaultVariantName: String? = null,
    @SerializedName("product_stock") val productStock: Int? = null,
    @SerializedName("retuen_text") val retuen_text: String? = null,
    @SerializedName("is_review") val is_review: Int? = null,
    @SerializedName("other_description_array") val otherDescriptionArray: ArrayList<OtherDescriptionItem>? = null
)

/**
 * One titled block of extra description, kept in the order the array lists them.
 */
data class OtherDescriptionItem(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null
)

/**
 * A variant group, such as Size, with its values.
 */
data class VariantItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: ArrayList<String>? = null
)

/**
 * Only an image path string per entry.
 */
data class ProductImageItem(
    @SerializedName("image_path") val imagePath: String? = null
)
