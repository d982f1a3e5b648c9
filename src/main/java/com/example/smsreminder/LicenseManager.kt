/*
 * Keeps one device's licence state in the "remindor" shared preferences and checks it against the
 * Firestore "licences" collection. A licence comes either from a Play purchase, which
 * activatePlayLicense stores locally without any server call, or from a key, which validateLicense
 * looks up, binds to this device's ANDROID_ID on first use and then stores. verifyOnline rereads
 * the stored source and re-checks the matching document, handing Play licences to
 * verifyPlayOnline. Results arrive through callbacks from Firestore's asynchronous listeners
 * rather than return values. The local getters and clearLicense read or wipe the same preference
 * keys.
 */
package com.example.smsreminder

import android.content.Context
import android.provider.Settings
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore

object LicenseManager {

    /**
     * A single Firestore instance is shared by every query and is obtained when the object is
     * first used.
     */
    private val db = FirebaseFirestore.getInstance()

    // ---------------------------------------------------------
    // 1. ACTIVATE PLAY LICENSE
    // ---------------------------------------------------------
    fun activatePlayLicense(
        context: Context,
        purchaseToken: String,
        licenseType: String,
        expiryMillis: Long
    ) {
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // Marks the licence validated at once with no server lookup. verifyPlayOnline later finds
        // the document by this purchase token, so the token must be kept. expiryMillis is stored
        // as given until an online check overwrites it.
        prefs.edit()
            .putBoolean("license_validated", true)
            .putString("license_source", "play")
            .putString("license_type", licenseType)
            .putString("license_device_id", deviceId)
            .putString("play_purchase_token", purchaseToken)
            .putLong("license_expiry", expiryMillis)
            .apply()
    }

    // ---------------------------------------------------------
    // 2. ONLINE VERIFY PLAY LICENSE (Firestore)
    // ---------------------------------------------------------
    fun verifyPlayOnline(
        context: Context,
        onValid: () -> Unit,
        onInvalid: (String) -> Unit
    ) {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        val purchaseToken = prefs.getString("play_purchase_token", null)

        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Without a stored token there is nothing to query, so the check fails before any network
        // call.
        if (purchaseToken == null) {
            onInvalid("Nema Play licence.")
            return
        }

        db.collection("licences")
            .whereEqualTo("purchaseToken", purchaseToken)
            .get()
            .addOnSuccessListener { docs ->

                if (docs.isEmpty) {
                    onInvalid("Play licenca nije pronađena.")
                    return@addOnSuccessListener
                }

                // If several documents match, only the first one returned is judged.
                val doc = docs.first()

                // Missing fields fall back to defaults: active becomes true, expiry becomes 0
                // (meaning no expiry), and type becomes "annual".
                val active = doc.getBoolean("active") ?: true
                val boundDeviceId = doc.getString("deviceId")
                val expiry = doc.getLong("expiry") ?: 0L
                val type = doc.getString("type") ?: "annual"

                // Type and expiry are cached before the status checks run, so a deactivated or
                // expired licence still refreshes the stored values.
                prefs.edit()
                    .putString("license_type", type)
                    .putLong("license_expiry", expiry)
                    .apply()

                // Checks run in a fixed order (deactivated, expired, bound elsewhere) and the
                // first failure is reported. For expiry, 0 skips the check; expiry 1000 with the
                // current time at 2000 fails.
                if (!active) {
                    onInvalid("Play licenca je deaktivirana.")
                    return@addOnSuccessListener
                }

                // expiry check
                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                    onInvalid("Play licenca je istekla.")
                    return@addOnSuccessListener
                }

                // device binding
                if (!boundDeviceId.isNullOrEmpty() && boundDeviceId != deviceId) {
                    // Reached only when the document names a non-empty deviceId other than this
                    // device. A missing or empty deviceId leaves the licence usable on any device,
                    // and this Play path never writes one.
                    onInvalid("Licenca je vezana za drugi uređaj.")
                    return@addOnSuccessListener
                }

                onValid()
            }
            .addOnFailureListener {
                // When the query fails, the stored license_validated flag decides the result, so a
                // device validated earlier stays usable without a connection.
                if (isLicensed(context)) {
                    onValid()
                } else {
                    onInvalid("Nije moguće provjeriti Play licencu.")
                }
            }
    }

    // ---------------------------------------------------------
    // 3. VALIDATE KEY-BASED LICENSE
    // ---------------------------------------------------------
    fun validateLicense(
        context: Context,
        key: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Keys are matched trimmed and upper-cased, so " abc-12 " is looked up as "ABC-12".
        // verifyOnline queries with the stored key unchanged, which relies on it being saved in
        // this form.
        db.collection("licences")
            .whereEqualTo("key", key.trim().uppercase())
            .get()
            .addOnSuccessListener { docs ->

                Log.d("LicenseManager", "Query success, documents: ${docs.size()}")

                if (docs.isEmpty) {
                    onFailure("Nevažeći licencni ključ.")
                    return@addOnSuccessListener
                }

                val doc = docs.first()

                val active = doc.getBoolean("active") ?: true
                val boundDeviceId = doc.getString("deviceId")
                val expiry = doc.getLong("expiry") ?: 0L
                val type = doc.getString("type") ?: "annual"

                if (!active) {
                    onFailure("Licenca je deaktivirana.")
                    return@addOnSuccessListener
                }

                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                    onFailure("Licenca je istekla.")
                    return@addOnSuccessListener
                }

                if (!boundDeviceId.isNullOrEmpty() && boundDeviceId != deviceId) {
                    onFailure("Ovaj ključ je već aktiviran na drugom uređaju.")
                    return@addOnSuccessListener
                }

                // The first activation claims the key by writing this device's ID. The update is
                // not awaited, so success is reported and preferences are written whatever that
                // write's outcome.
                if (boundDeviceId.isNullOrEmpty()) {
                    doc.reference.update("deviceId", deviceId)
                }

                // Preferences are written only after every check passes, so a rejected key leaves
                // the existing local state untouched.
                val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
                prefs.edit()
                    .putBoolean("license_validated", true)
                    .putString("license_source", "key")
                    .putString("license_key", key.trim().uppercase())
                    .putString("license_device_id", deviceId)
                    .putString("license_type", type)
                    .putLong("license_expiry", expiry)
                    .apply()

                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e("LicenseManager", "Query failed: ${e.message}")
                // Errors report the exception message with no fallback to the local flag, because
                // nothing has been validated on this path yet.
                onFailure("Greška pri provjeri licence: ${e.message}")
            }
    }

    // ---------------------------------------------------------
    // 4. ONLINE VERIFY KEY-BASED LICENSE
    // ---------------------------------------------------------
    fun verifyOnline(
        context: Context,
        onValid: () -> Unit,
        onInvalid: (String) -> Unit
    ) {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // A missing source defaults to "key", so preferences without a source are verified as a
        // key licence.
        val source = prefs.getString("license_source", "key")

        if (source == "play") {
            verifyPlayOnline(context, onValid, onInvalid)
            return
        }

        val key = prefs.getString("license_key", null)
        val deviceId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // With no stored key, the check fails before any network call.
        if (key == null) {
            onInvalid("Nema licencnog ključa.")
            return
        }

        db.collection("licences")
            .whereEqualTo("key", key)
            .get()
            .addOnSuccessListener { docs ->

                if (docs.isEmpty) {
                    onInvalid("Licencni ključ nije pronađen.")
                    return@addOnSuccessListener
                }

                val doc = docs.first()

                val active = doc.getBoolean("active") ?: true
                val boundDeviceId = doc.getString("deviceId")
                val expiry = doc.getLong("expiry") ?: 0L
                val type = doc.getString("type") ?: "annual"

                // As in the Play check, type and expiry are refreshed before the verdict, whatever
                // the verdict turns out to be.
                prefs.edit()
                    .putString("license_type", type)
                    .putLong("license_expiry", expiry)
                    .apply()

                if (!active) {
                    onInvalid("Licenca je deaktivirana.")
                    return@addOnSuccessListener
                }

                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                    onInvalid("Licenca je istekla.")
                    return@addOnSuccessListener
                }

                if (!boundDeviceId.isNullOrEmpty() && boundDeviceId != deviceId) {
                    onInvalid("Ovaj ključ je aktiviran na drugom uređaju.")
                    return@addOnSuccessListener
                }

                onValid()
            }
            .addOnFailureListener {
                // Same offline fallback as the Play path: a stored validated flag counts as valid
                // when Firestore cannot answer.
                if (isLicensed(context)) {
                    onValid()
                } else {
                    onInvalid("Nije moguće provjeriti licencu.")
                }
            }
    }

    // ---------------------------------------------------------
    // 5. LOCAL CHECKS
    // ---------------------------------------------------------
    fun isLicensed(context: Context): Boolean {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // Reads only the flag and never compares the stored expiry. In this object only
        // clearLicense removes the flag.
        return prefs.getBoolean("license_validated", false)
    }

    fun getLicenseType(context: Context): String {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // The default "annual" matches the fallback used when a document lacks a type.
        return prefs.getString("license_type", "annual") ?: "annual"
    }

    fun getLicenseSource(context: Context): String {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        // The default "key" matches the one verifyOnline uses when choosing which check to run.
        return prefs.getString("license_source", "key") ?: "key"
    }

    /**
     * Removes every key this object writes. Afterwards isLicensed returns false, and verifyOnline
     * takes the key path and reports that no key is stored.
     */
    fun clearLicense(context: Context) {
        val prefs = context.getSharedPreferences("remindor", Context.MODE_PRIVATE)
        prefs.edit()
            .remove("license_validated")
            .remove("license_source")
            .remove("license_key")
            .remove("license_type")
            .remove("license_device_id")
            .remove("license_expiry")
            .remove("play_purchase_token")
            .apply()
    }
}
