/*
 * Lists categories by name alone, and each row is a single TextView. A tap goes to itemClick with
 * the row's position and the Constants.itemClick tag.
 */
package com.pelvaza.grillaccessories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.model.HomeCategoriesItem
import com.pelvaza.grillaccessories.utils.Constants

class CategoriesAdapter(
    private val context: Context,
    private val list: ArrayList<HomeCategoriesItem>,
    private val itemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(val tvCategoryName: TextView) : RecyclerView.ViewHolder(tvCategoryName) {
        init {
            tvCategoryName.setOnClickListener { itemClick(bindingAdapterPosition, Constants.itemClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_category, parent, false) as TextView
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.tvCategoryName.text = list[position].name
    }
}
