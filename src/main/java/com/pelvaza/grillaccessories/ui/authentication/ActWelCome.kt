/*
 * Adds nothing to StandInActivity; Utils.setInvalidToekn opens it as a new task.
 */
package com.pelvaza.grillaccessories.ui.authentication

import com.pelvaza.grillaccessories.base.StandInActivity

class ActWelCome : StandInActivity()
