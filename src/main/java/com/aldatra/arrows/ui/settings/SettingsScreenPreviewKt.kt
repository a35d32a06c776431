package com.aldatra.arrows.ui.settings
