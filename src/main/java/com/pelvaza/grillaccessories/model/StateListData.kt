/*
 * Declares a class with no properties or members; instances carry no data.
 */
package com.pelvaza.grillaccessories.model

class StateListData
