/*
 * Implements DialogController, with a private AlertDialogManager and ApplicationHandler supplied
 * through the constructor.
 */
package com.lanteza.shared.feature

import com.pridalia.coremodule.common.ApplicationHandler
import com.pridalia.coremodule.common.DialogController
import com.pridalia.coremodule.ui.AlertDialogManager

class ArchitectDialogController(
    private val alertDialogManager: AlertDialogManager,
    private val applicationHandler: ApplicationHandler,
) : DialogController {

}
