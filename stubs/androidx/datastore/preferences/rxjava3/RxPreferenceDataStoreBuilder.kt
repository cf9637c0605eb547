// Stand-in for DataStore Preferences RxJava3 (androidx.datastore:datastore-preferences-rxjava3): not served by the registry; only the members this app calls.
package androidx.datastore.preferences.rxjava3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.rxjava3.RxDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds an RxDataStore over the preferences file "datastore/<name>.preferences_pb" in the app's
 * files folder. One DataStore serves each file in the process, as DataStore requires.
 */
class RxPreferenceDataStoreBuilder(private val context: Context, private val name: String) {

    fun build(): RxDataStore<Preferences> {
        val file = context.applicationContext.preferencesDataStoreFile(name)
        val delegate = synchronized(OPEN) {
            OPEN.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(scope = SCOPE) { file } }
        }
        return RxDataStore(delegate, SCOPE)
    }

    private companion object {
        val SCOPE = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val OPEN = HashMap<String, DataStore<Preferences>>()
    }
}
