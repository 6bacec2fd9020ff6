/*
 * An activity that adds nothing to StandInActivity and inherits all its behavior.
 */
package com.pelvaza.grillaccessories.ui.option

import com.pelvaza.grillaccessories.base.StandInActivity

class ActMenu : StandInActivity()
