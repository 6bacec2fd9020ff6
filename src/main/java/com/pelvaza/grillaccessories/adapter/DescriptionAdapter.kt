/*
 * Shows each description item as a title and a description text, with no click handling.
 */
package com.pelvaza.grillaccessories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.model.OtherDescriptionItem

class DescriptionAdapter(private val items: ArrayList<OtherDescriptionItem>) :
    RecyclerView.Adapter<DescriptionAdapter.DescriptionViewHolder>() {

    /**
     * A nested rather than inner class, because it needs nothing from the adapter, only the two
     * text views found once when the row is made.
     */
    class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDescription: TextView = view.findViewById(R.id.tvDescription)
    }

    /**
     * parent.context is used, so the adapter needs no Context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DescriptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_description, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DescriptionViewHolder, position: Int) {
        holder.tvTitle.text = items[position].title
        holder.tvDescription.text = items[position].description
    }
}
