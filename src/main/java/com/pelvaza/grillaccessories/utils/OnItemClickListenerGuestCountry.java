/*
 * Takes CountryDataItem under a distinct method name, coexisting with the country callback in one
 * class.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.CountryDataItem;

public interface OnItemClickListenerGuestCountry {
    void onItemClickGuest(CountryDataItem item);
}
