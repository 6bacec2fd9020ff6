/*
 * Declares the shop server's endpoints for Retrofit as suspend POST calls, and every one returns a
 * NetworkResponse whose error side is SingleResponse. ApiClient builds the working object from
 * this interface, adds the stored token header and resolves each path against the server address.
 * The paths carry no leading slash, so they are appended after the base URL's own path rather than
 * replacing it.
 */
package com.pelvaza.grillaccessories.api

import com.pelvaza.grillaccessories.model.CommonModel
import com.pelvaza.grillaccessories.model.CurrencyModel
import com.pelvaza.grillaccessories.model.EditProfileUpdateModel
import com.pelvaza.grillaccessories.model.FeaturedProductsSubModel
import com.pelvaza.grillaccessories.model.HomeCategoriesModel
import com.pelvaza.grillaccessories.model.LandingPageModel
import com.pelvaza.grillaccessories.model.ProductDetailModel
import com.pelvaza.grillaccessories.model.RandomReviewModel
import com.pelvaza.grillaccessories.model.SingleResponse
import com.pelvaza.grillaccessories.model.VariantStockModel
import com.pelvaza.grillaccessories.remote.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The shop server's calls. Every request's fields go as a JSON object; the paged calls take the
 * page as a query. The guest/ calls are the ones a guest makes instead of the signed-in ones.
 */
interface ApiInterface {
    /**
     * currency and landingpage take only the body map, with no page.
     */
    @POST("currency")
    suspend fun setcurrency(@Body map: HashMap<String, String>): NetworkResponse<CurrencyModel, SingleResponse>

    @POST("landingpage")
    suspend fun setLandingPage(@Body map: HashMap<String, String>): NetworkResponse<LandingPageModel, SingleResponse>

    /**
     * page is sent on the URL as the page query parameter, while the map goes in the body; the
     * other paged calls split their input the same way.
     */
    @POST("bestseller")
    suspend fun setBestSeller(@Query("page") page: String, @Body map: HashMap<String, String>): NetworkResponse<FeaturedProductsSubModel, SingleResponse>

    /**
     * Same request shape and result type as bestseller, for a guest.
     */
    @POST("guest/bestseller")
    suspend fun setBestSellerGuest(@Query("page") page: String, @Body map: HashMap<String, String>): NetworkResponse<FeaturedProductsSubModel, SingleResponse>

    @POST("home-category")
    suspend fun setHomeCategorys(@Query("page") page: String, @Body map: HashMap<String, String>): NetworkResponse<HomeCategoriesModel, SingleResponse>

    @POST("categorys-product")
    suspend fun setCategorysProduct(@Query("page") page: String, @Body map: HashMap<String, String>): NetworkResponse<FeaturedProductsSubModel, SingleResponse>

    @POST("guest/categorys-product")
    suspend fun setCategorysProductGuest(@Query("page") page: String, @Body map: HashMap<String, String>): NetworkResponse<FeaturedProductsSubModel, SingleResponse>

    /**
     * wishlist, addtocart, cart-qty, product-rating and notify-user all return CommonModel.
     */
    @POST("wishlist")
    suspend fun setWishlist(@Body map: HashMap<String, String>): NetworkResponse<CommonModel, SingleResponse>

    @POST("addtocart")
    suspend fun addtocart(@Body map: HashMap<String, String>): NetworkResponse<CommonModel, SingleResponse>

    @POST("cart-qty")
    suspend fun cartQty(@Body map: HashMap<String, String>): NetworkResponse<CommonModel, SingleResponse>

    @POST("random-review")
    suspend fun RandomReview(@Body map: HashMap<String, String>): NetworkResponse<RandomReviewModel, SingleResponse>

    @POST("product-rating")
    suspend fun productRating(@Body map: HashMap<String, String>): NetworkResponse<CommonModel, SingleResponse>

    @POST("notify-user")
    suspend fun notifyUser(@Body map: HashMap<String, String>): NetworkResponse<CommonModel, SingleResponse>

    @POST("variant-stock")
    suspend fun variantStock(@Body map: HashMap<String, String>): NetworkResponse<VariantStockModel, SingleResponse>

    /**
     * product-detail and its guest form both return ProductDetailModel.
     */
    @POST("product-detail")
    suspend fun productDetail(@Body map: HashMap<String, String>): NetworkResponse<ProductDetailModel, SingleResponse>

    @POST("guest/product-detail")
    suspend fun productDetailGuest(@Body map: HashMap<String, String>): NetworkResponse<ProductDetailModel, SingleResponse>

    /**
     * Both sides of the result are SingleResponse, so success and error bodies share one type.
     */
    @POST("logout")
    suspend fun setLogout(@Body map: HashMap<String, String>): NetworkResponse<SingleResponse, SingleResponse>

    @Multipart
    @POST("update-user-image")
    suspend fun setUpdateUserImage(
        @Part("theme_id") themeId: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part image: MultipartBody.Part
    ): NetworkResponse<EditProfileUpdateModel, SingleResponse>
}
