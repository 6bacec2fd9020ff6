/*
 * Inherits everything from StandInActivity and declares nothing more.
 */
package com.pelvaza.grillaccessories.ui.activity

import com.pelvaza.grillaccessories.base.StandInActivity

class ActLoyality : StandInActivity()
