package com.aldatra.arrows.ui.gameplay
