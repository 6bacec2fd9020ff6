/*
 * Gives RandomReviewAdapter a second name; both names refer to one class.
 */
package com.pelvaza.grillaccessories.adapter

typealias RattingAdapter = RandomReviewAdapter
