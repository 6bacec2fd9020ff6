/*
 * Single-method callback that hands the implementer one StateListData item.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.StateListData;

public interface OnItemClickListenerState {
    void onItemClickState(StateListData item);
}
