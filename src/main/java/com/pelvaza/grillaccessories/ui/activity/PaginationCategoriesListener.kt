/*
 * Calls loadMoreItems once the grid's last item is on screen, unless isLoading or isLastPage is
 * true. Subclasses supply the flags and the load; isLoading must turn true when a load starts, or
 * each later scroll event starts another.
 */
package com.pelvaza.grillaccessories.ui.activity

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationCategoriesListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Example: 6 visible children from position 14 of 20 items give 6 + 14 = 20, so a load
        // starts; an empty grid gives -1 and no load.
        if (!isLoading && !isLastPage && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            loadMoreItems()
        }
    }

    abstract fun loadMoreItems()
    abstract val totalPageCount: Int
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean
}
