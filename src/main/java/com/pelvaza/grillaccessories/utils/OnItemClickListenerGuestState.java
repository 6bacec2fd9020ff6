/*
 * Takes StateListData under a distinct method name, coexisting with the state callback in one
 * class.
 */
package com.pelvaza.grillaccessories.utils;

import com.pelvaza.grillaccessories.model.StateListData;

public interface OnItemClickListenerGuestState {
    void onItemClickStateGuest(StateListData item);
}
