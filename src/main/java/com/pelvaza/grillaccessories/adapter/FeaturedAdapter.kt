/*
 * Shows products as rows with a cover image, name, final price and a wishlist icon. All taps go
 * through one callback: the position plus a tag that tells a tap on the row (Constants.itemClick),
 * the wishlist icon (Constants.favClick) and the add-to-cart button (Constants.cartClick) apart.
 * The icon's tint shows whether the product is in the wishlist.
 */
package com.pelvaza.grillaccessories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.model.FeaturedProductsSub
import com.pelvaza.grillaccessories.utils.Constants

class FeaturedAdapter(
    private val context: Context,
    private val list: ArrayList<FeaturedProductsSub>,
    private val itemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<FeaturedAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivProduct: ImageView = view.findViewById(R.id.ivProduct)
        val tvProductName: TextView = view.findViewById(R.id.tvProductName)
        val tvProductPrice: TextView = view.findViewById(R.id.tvProductPrice)
        val ivWishlist: ImageView = view.findViewById(R.id.ivWishlist)

        init {
            // All three listeners are set once per holder and read the position at tap time, so
            // they stay correct after the holder is rebound to another product.
            view.setOnClickListener { itemClick(bindingAdapterPosition, Constants.itemClick) }
            ivWishlist.setOnClickListener { itemClick(bindingAdapterPosition, Constants.favClick) }
            view.findViewById<View>(R.id.btnAddtocart).setOnClickListener { itemClick(bindingAdapterPosition, Constants.cartClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_product, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = list[position]
        Glide.with(context).load(ApiClient.ImageURL.BASE_URL + item.coverImagePath)
            .placeholder(R.drawable.placeholder).into(holder.ivProduct)
        holder.tvProductName.text = item.name
        holder.tvProductPrice.text = item.finalPrice
        // The tint is set on every bind, so a recycled row drops the previous product's colour. A
        // null or false inWhishlist gives grey; only true gives appcolor.
        holder.ivWishlist.setColorFilter(
            ContextCompat.getColor(context, if (item.inWhishlist == true) R.color.appcolor else R.color.grey)
        )
    }
}
