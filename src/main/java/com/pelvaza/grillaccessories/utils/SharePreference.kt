/*
 * Keeps app settings and session values in one SharedPreferences file named by PREF_NAME. The
 * static get/set helpers reopen that file from the caller's context on each call, so they need no
 * instance. Constructing an instance caches the context, the preferences and one editor in
 * companion fields that all instances share, and each new construction replaces them. mLogout goes
 * through those cached fields, so an instance must exist before it runs. The remaining constants
 * are key names that callers pass to the helpers.
 */
package com.pelvaza.grillaccessories.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class SharePreference(context: Context) {
    companion object {
        /**
         * Every helper and the constructor open the file by this name, so changing it points all
         * reads and writes at a different, empty file.
         */
        val PREF_NAME = "Chocolate"
        val PRIVATE_MODE = 0



        /**
         * Returns -1 when the key was never stored, so an unset value can be told apart from a
         * stored zero.
         */
        fun getIntPref(context: Context, key: String): Int {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref.getInt(key, -1)
        }

        /**
         * apply updates the in-memory values at once and writes to disk in the background, so a
         * read right after this sees the new value.
         */
        fun setIntPref(context: Context, key: String, value: Int) {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            pref.edit().putInt(key, value).apply()
        }

        /**
         * Returns an empty string for an absent key, although the return type still allows null.
         */
        fun getStringPref(context: Context, key: String): String? {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref.getString(key, "")
        }

        fun setStringPref(context: Context, key: String, value: String) {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            pref.edit().putString(key, value).apply()
        }

        fun getBooleanPref(context: Context, key: String): Boolean {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            return pref.getBoolean(key, false)
        }

        fun setBooleanPref(context: Context, key: String, value: Boolean) {
            val pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
            pref.edit().putBoolean(key, value).apply()
        }

        /**
         * Only the constructor sets this field, so reading it before any instance exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var editor: SharedPreferences.Editor

        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context

        lateinit var sharedPreferences: SharedPreferences
        const val isLogin = "isLogin"


        const val userId = "userid"

        val token = "token"
        val tokenType = "tokenType"
        val userMobile = "usermobile"
        val userEmail = "useremail"
        val userName = "userName"
        val userFirstName = "userFirstName"
        val userLastName = "userLastName"
        val userProfile = "userprofile"
        val currency = "currency"
        val currency_name = "currency_name"
        val cartCount = "cartCount"
        val Coupon_Id = "coupon_id"
        val Coupon_Name = "coupon_name"
        val Coupon_Code = "coupon_code"
        val Coupon_Discount_Type = "coupon_discount_type"
        val Coupon_Discount_Number = "coupon_discount_number"
        val Coupon_Discount_Amount = "coupon_discount_amount"
        val Coupon_Final_Amount = "coupon_final_amount"
        val Billing_Company_Name = "billing_company_name"
        val Billing_Address = "billing_address"
        val Billing_Postecode = "billing_postecode"
        val Billing_Country = "billing_country"
        val Billing_State = "billing_state"
        val Billing_City = "billing_city"
        val Delivery_Address = "delivery_address"
        val Delivery_Postcode = "delivery_postcode"
        val Delivery_Country = "delivery_country"
        val Delivery_State = "delivery_state"
        val Delivery_City = "delivery_city"
        val Payment_Type = "payment_type"

        val Payment_Comment = "payment_comment"

        val Delivery_Id = "delivery_id"
        val Delivery_Comment = "delivery_comment"


        val FinalPrice = "FinalPrice"
        val GuestCartList = "GuestCartList"
        val BillingDetails = "BillingDetails"
        val TaxInfo = "TaxInfo"
        val GuestCartSubTotal = "GuestCartSubTotal"
        val GuestCartTotal = "GuestCartTotal"
        val GuestTotal = "GuestTotal"
        val PaymentImage = "PaymentImage"
        val DeliveryImage = "DeliveryImage"
        val DeliveryAddress = "DeliveryAddress"
        val GuestCouponData = "CouponData"
        val insta = "insta"
        val youtube = "youtube"
        val messanger = "messanger"
        val twitter = "twitter"
        val returnPolicy = "returnPolicy"
        val Terms = "terms"
        val Contact_Us = "contact_us"
        const val BaseUrl = "BaseUrl"
        const val ImageUrl = "ImageUrl"
        const val PaymentUrl = "PaymentUrl"
        val mainid = "mainid"
        val subid = "subid"
        val clickMenu = "clickMenu"
        val stripeSecretKey = "stripeSecretKey"
        val stripeKey = "stripeKey"



        /**
         * This holds the same string as BaseUrl, so both names read and write one entry, and
         * image_url likewise matches ImageUrl.
         */
        val base_url = "BaseUrl"
        val image_url = "ImageUrl"



    }

    init {
        mContext = context
        sharedPreferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        editor = sharedPreferences.edit()
    }

    /**
     * Clears every key in the file, including the URLs stored under the constants above. commit
     * writes on the calling thread, unlike apply in the helpers.
     */
    fun mLogout() {
        editor.clear()
        editor.commit()
    }
}
