/*
 * Shows product reviews as rows with a star rating, title, review text and the user's name. A tap
 * on a row goes to itemClick with its position and the Constants.itemClick tag.
 */
package com.pelvaza.grillaccessories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.model.ProductReview
import com.pelvaza.grillaccessories.utils.Constants

class RandomReviewAdapter(
    private val context: Context,
    private val list: ArrayList<ProductReview>,
    private val itemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<RandomReviewAdapter.ReviewViewHolder>() {

    inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rbRating: RatingBar = view.findViewById(R.id.rbRating)
        val tvReviewTitle: TextView = view.findViewById(R.id.tvReviewTitle)
        val tvReview: TextView = view.findViewById(R.id.tvReview)
        val tvUserName: TextView = view.findViewById(R.id.tvUserName)

        init {
            // The position is read at tap time, so it follows the row after the holder is rebound.
            view.setOnClickListener { itemClick(bindingAdapterPosition, Constants.itemClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReviewViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_review, parent, false)
    )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = list[position]
        // A review with no rating shows 0 stars. Every field is set on each bind, so a recycled
        // row keeps nothing from its last review.
        holder.rbRating.rating = review.rating ?: 0f
        holder.tvReviewTitle.text = review.title
        holder.tvReview.text = review.review
        holder.tvUserName.text = review.userName
    }
}
