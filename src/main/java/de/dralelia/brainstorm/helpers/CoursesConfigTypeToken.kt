/*
 * Gives Gson the full ArrayList<CourseConfig> type used when parsing the courses config.
 */
package de.dralelia.brainstorm.helpers

import com.aldatra.courses.model.domain.config.CourseConfig
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CoursesConfigTypeToken : TypeToken<ArrayList<CourseConfig>>()
