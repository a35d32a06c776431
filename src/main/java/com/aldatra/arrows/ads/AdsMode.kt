package com.aldatra.arrows.ads
