/*
 * Shows each category as an image and a name in a RecyclerView row. A tap on a row goes to
 * itemClick with the row's position and the Constants.itemClick tag. The image address is
 * ApiClient's ImageURL.BASE_URL prefix joined with the item's imagePath.
 */
package com.pelvaza.grillaccessories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.model.HomeCategoriesItem
import com.pelvaza.grillaccessories.utils.Constants

class AllCategoryAdapter(
    private val context: Context,
    private val list: ArrayList<HomeCategoriesItem>,
    private val itemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<AllCategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCategory: ImageView = view.findViewById(R.id.ivCategory)
        val tvCategoryName: TextView = view.findViewById(R.id.tvCategoryName)

        init {
            // bindingAdapterPosition is read when the tap happens, not when the holder is made, so
            // it gives the row's current position. It is RecyclerView.NO_POSITION (-1) if the
            // holder is no longer bound.
            view.setOnClickListener { itemClick(bindingAdapterPosition, Constants.itemClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_all_category, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The placeholder shows until Glide has the image. Loading into a recycled holder's
        // ImageView replaces that view's earlier request.
        Glide.with(context).load(ApiClient.ImageURL.BASE_URL + list[position].imagePath)
            .placeholder(R.drawable.placeholder).into(holder.ivCategory)
        holder.tvCategoryName.text = list[position].name
    }
}
