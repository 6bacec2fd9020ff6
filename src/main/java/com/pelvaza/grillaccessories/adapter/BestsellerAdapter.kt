/*
 * Gives FeaturedAdapter a second name; both names refer to one class that is built and behaves the
 * same way.
 */
package com.pelvaza.grillaccessories.adapter

typealias BestsellerAdapter = FeaturedAdapter
