/*
 * Gson reads the home page reply through four levels: the reply, its data object, the them_json
 * object, and one object per section. Every level is nullable, so a reply without a section, or
 * without them_json, still parses and leaves that part null. Code reading a text must check each
 * step down.
 */
package com.pelvaza.grillaccessories.model

import com.google.gson.annotations.SerializedName

/**
 * The home page's theme texts and image paths, one section each.
 */
data class LandingPageModel(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: LandingPageData? = null
)

/**
 * The section objects sit under them_json, not directly under data.
 */
data class LandingPageData(
    @SerializedName("message") val message: String? = null,
    @SerializedName("them_json") val themJson: ThemJson? = null
)

data class ThemJson(
    @SerializedName("homepage_header") val homepageHeader: HomepageHeader? = null,
    @SerializedName("homepage_category") val homepageCategory: HomepageCategory? = null,
    @SerializedName("homepage_newsletter") val homepageNewsletter: HomepageNewsletter? = null,
    @SerializedName("homepage_products") val homepageProducts: HomepageProducts? = null,
    @SerializedName("homepage_testimonial") val homepageTestimonial: HomepageTestimonial? = null
)

/**
 * The background image comes as a path string, with the title and sub text beside it.
 */
data class HomepageHeader(
    @SerializedName("homepage_header_bg_img") val homepageHeaderBgImg: String? = null,
    @SerializedName("homepage_header_title_text") val homepageHeaderTitleText: String? = null,
    @SerializedName("homepage_header_sub_text") val homepageHeaderSubText: String? = null
)

/**
 * Only a title text; if it is absent in the JSON, it stays null.
 */
data class HomepageCategory(
    @SerializedName("homepage_category_title_text") val homepageCategoryTitleText: String? = null
)

/**
 * Holds an image path plus three texts; the description is separate from the sub text.
 */
data class HomepageNewsletter(
    @SerializedName("homepage_newsletter_bg_img") val homepageNewsletterBgImg: String? = null,
    @SerializedName("homepage_newsletter_title_text") val homepageNewsletterTitleText: String? = null,
    @SerializedName("homepage_newsletter_sub_text") val homepageNewsletterSubText: String? = null,
    @SerializedName("homepage_newsletter_description") val homepageNewsletterDescription: String? = null
)

/**
 * A label as well as title and sub texts.
 */
data class HomepageProducts(
    @SerializedName("homepage_products_label") val homepageProductsLabel: String? = null,
    @SerializedName("homepage_products_title_text") val homepageProductsTitleText: String? = null,
    @SerializedName("homepage_products_sub_text") val homepageProductsSubText: String? = null
)

data class HomepageTestimonial(
    @SerializedName("homepage_testimonial_title_text") val homepageTestimonialTitleText: String? = null
)
