/*
 * A class with no properties or members; its instances carry no data.
 */
package com.pelvaza.grillaccessories.model

class CountryDataItem
