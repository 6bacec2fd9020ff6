package com.pelvaza.grillaccessories.utils

object Constants {
    // Click kinds that the list adapters hand to their callback
    const val favClick = "favClick"
    const val cartClick = "cartClick"
    const val itemClick = "itemClick"

    // Extra key under which ActProductDetails reads its product id
    const val productId = "product_id"
}
