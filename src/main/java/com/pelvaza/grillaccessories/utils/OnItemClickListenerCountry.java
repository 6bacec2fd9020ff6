/*
 * Single-method callback that hands the implementer one CountryDataItem.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.CountryDataItem;

public interface OnItemClickListenerCountry {
    void onItemClick(CountryDataItem item);
}
