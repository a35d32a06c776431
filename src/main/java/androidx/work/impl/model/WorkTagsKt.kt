package androidx.work.impl.model

/**
 * Inserts the relationships.
 *
 * @param id The work id
 * @param tags Tags that are linked to the work
 */
fun WorkTagDao.insert(id: String, tags: Set<String>) {
    // Each tag becomes its own WorkTag row; an empty set inserts nothing.
    for (tag in tags) {
        insert(WorkTag(tag, id))
    }
}
