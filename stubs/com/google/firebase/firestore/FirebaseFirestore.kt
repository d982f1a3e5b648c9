/*
 * STAND-IN for the Firestore client (com.google.firebase:firebase-firestore is served by no
 * registry here). It stands for the licence server, which can't be had here, so it always refuses:
 * every get() ends in the failure listener with "licence server is not available". It holds no
 * data, creates no licence and lets no key pass. Only the members LicenseManager calls exist.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(internal val path: String) {

    fun whereEqualTo(field: String, value: Any?): Query = Query(path)

    fun get(): Task<QuerySnapshot> =
        Tasks.forException(IllegalStateException("licence server is not available"))
}

class CollectionReference internal constructor(path: String) : Query(path)

/** The result of a query; the stand-in never produces one, as the server is never reached. */
class QuerySnapshot internal constructor(
    private val documents: List<QueryDocumentSnapshot>
) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    fun size(): Int = documents.size
    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

class QueryDocumentSnapshot internal constructor(
    private val data: Map<String, Any?>,
    val reference: DocumentReference
) {
    fun getBoolean(field: String): Boolean? = data[field] as? Boolean
    fun getString(field: String): String? = data[field] as? String
    fun getLong(field: String): Long? = (data[field] as? Number)?.toLong()
}

class DocumentReference internal constructor() {
    fun update(field: String, value: Any?): Task<Void> =
        Tasks.forException(IllegalStateException("licence server is not available"))
}
