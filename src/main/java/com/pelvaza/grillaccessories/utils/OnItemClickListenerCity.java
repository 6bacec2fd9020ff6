/*
 * Single-method callback that hands the implementer one CityListData item.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.CityListData;

public interface OnItemClickListenerCity {
    void onItemClickCity(CityListData item);
}
