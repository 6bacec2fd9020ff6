/*
 * Feeds a ViewPager one ImageView per product image, loaded from ApiClient's image prefix plus the
 * image path. Each page's key object is its own ImageView, which is what the identity check in
 * isViewFromObject and the cast in destroyItem rely on.
 */
package com.pelvaza.grillaccessories.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.pelvaza.grillaccessories.R
import com.pelvaza.grillaccessories.api.ApiClient
import com.pelvaza.grillaccessories.model.ProductImageItem

class ViewPagerAdapter(private val images: ArrayList<ProductImageItem>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A new ImageView is made each time a page comes into range, because PagerAdapter reuses
        // no views; destroyItem later removes it from the container.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        Glide.with(context).load(ApiClient.ImageURL.BASE_URL + images[position].imagePath)
            .placeholder(R.drawable.placeholder).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
