/*
 * Takes CityListData under its own method name, so one class can implement this and the city
 * callback together.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.CityListData;

public interface OnItemClickListenerGuestCity {
    void onItemClickCityGuest(CityListData item);
}
