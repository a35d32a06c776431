package androidx.work.impl.model

/**
 * Find a [SystemIdInfo] by generational `workSpecId`
 */
@JvmName("findSystemIdInfo")
fun SystemIdInfoDao.findSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
    getSystemIdInfo(workSpecId = id.workSpecId, generation = id.generation)

/**
 * Removes [SystemIdInfo] by generational `workSpecId`
 */
@JvmName("removeSystemIdInfo")
fun SystemIdInfoDao.removeSystemIdInfo(id: WorkGenerationalId) {
    // Only the row for this exact generation is removed; rows for other generations of the same
    // work spec are left untouched.
    removeSystemIdInfo(workSpecId = id.workSpecId, generation = id.generation)
}
