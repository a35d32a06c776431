package com.aldatra.courses.view
