package com.belsaren.mango.tubeflim.modules.cast.view

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The Cast SDK's expanded controller for the media playing on the connected Cast device; opened by
 * the cast notification, the mini controller and the app's cast callbacks.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
