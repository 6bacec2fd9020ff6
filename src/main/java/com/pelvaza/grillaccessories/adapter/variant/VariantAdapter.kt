/*
 * Shows each variant group as a row of tappable value labels. One chosen value per group is kept
 * in a list indexed like the groups. onBindViewHolder reads that list to colour the labels, and a
 * tap writes to it.
 */
package com.pelvaza.grillaccessories.adapter.variant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.model.VariantItem

/**
 * One row per variant group. Each group's choice starts at the value named in variantName (its
 * parts split on "-"), else at the group's first value; a tap hands every group's choice to onChange.
 */
class VariantAdapter(
    private val variants: ArrayList<VariantItem>,
    private val context: Context,
    variantName: String,
    private val onChange: (ArrayList<String>) -> Unit
) : RecyclerView.Adapter<VariantAdapter.VariantViewHolder>() {

    /**
     * Example: variantName "Red - L" gives the names Red and L. A group with values "Red " and
     * "Blue" picks "Red ": values are trimmed only to compare, and kept as written so the equality
     * test in onBindViewHolder matches. A group with M and L picks L, and a group whose value list
     * is null gets an empty choice.
     */
    private val chosen: ArrayList<String> = variantName.split("-").map { it.trim() }.let { names ->
        ArrayList(variants.map { v -> v.value?.firstOrNull { it.trim() in names } ?: v.value?.firstOrNull() ?: "" })
    }

    class VariantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvVariantName: TextView = view.findViewById(R.id.tvVariantName)
        val llValues: LinearLayout = view.findViewById(R.id.llValues)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VariantViewHolder(LayoutInflater.from(context).inflate(R.layout.item_variant, parent, false))

    override fun getItemCount() = variants.size

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        holder.tvVariantName.text = variants[position].name
        // A recycled holder still has the labels of the group it last showed, so they are removed
        // before this group's labels are added.
        holder.llValues.removeAllViews()
        variants[position].value?.forEach { value ->
            val selected = value == chosen[position]
            val tvValue = TextView(context)
            tvValue.text = value
            // setPadding and marginEnd take pixels, not dp.
            tvValue.setPadding(32, 16, 32, 16)
            tvValue.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.black))
            tvValue.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.appcolor else R.color.light_grey))
            tvValue.setOnClickListener {
                // chosen is changed before notifyItemChanged so the rebind colours the new choice.
                // onChange gets a copy, so the caller's list is separate from the adapter's.
                chosen[position] = value
                notifyItemChanged(position)
                onChange(ArrayList(chosen))
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.marginEnd = 16
            holder.llValues.addView(tvValue, params)
        }
    }
}
