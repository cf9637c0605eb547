package com.jalvolia.app.managers.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.jalvolia.app.managers.datastore.model.ApplicationSettings
import com.jalvolia.app.managers.datastore.serializers.ApplicationSettingsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Loads block the calling thread until the first stored value is read, while updates return at
 * once and write later, so a load right after an update may still see the old value.
 */
class ApplicationDataStore(

/** The [context] used to create the application data store.*/
private val context: Context,

/** The [coroutineScope] to launch coroutines with for asynchronous data store operations.*/
private val coroutineScope: CoroutineScope

) {
    
    /** Collection to provide [DataStore] extensions for the application [Context].*/
    companion object {
        
        /** The extension property for the application [Context] that returns a reference to the
         * application [DataStore].*/
        private val Context.dataStore by
        
        dataStore("application-settings.json",
        
                                                ApplicationSettingsSerializer)
    }
    
    /** Returns the [DataStore] that contains the [ApplicationSettings] for the application.*/
    fun get(): DataStore<ApplicationSettings> = context.dataStore
    
    /** Returns the collection of [Boolean] with their associated key.*/
    fun loadBooleanMap() = runBlocking { context.dataStore.data.first() }.booleanMap
    
    /** Returns the collection of [Double] with their associated key.*/
    fun loadDoubleMap() = runBlocking { context.dataStore.data.first() }.doubleMap
    
    /** Returns the collection of [Float] with their associated key.*/
    fun loadFloatMap() = runBlocking { context.dataStore.data.first() }.floatMap
    
    /** Returns the collection of [Int] with their associated key.*/
    fun loadIntegerMap() = runBlocking { context.dataStore.data.first() }.intMap
    
    /** Returns the collection of [Long] with their associated key.*/
    fun loadLongMap() = runBlocking { context.dataStore.data.first() }.longMap
    
    /** Returns the collection of [String] with their associated key.*/
    fun loadStringMap() = runBlocking { context.dataStore.data.first() }.stringMap
    
    /** Update the value of the [Boolean] with the associated with the [key] to be the specified
     * [value].*/
    fun updateBooleanMap(key: String,
                          value: Boolean) {
        
        // This returns before the write finishes; an exception from the write goes to
        // [coroutineScope], not to the caller.
        coroutineScope.launch {
            
            // updateData applies each transform in turn to the latest stored settings, so
            // concurrent updates to different keys are not lost.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.booleanMap.builder()
                
                // Replaces any existing value for [key]; the map's other entries are kept.
                builder[key] = value
                
                // Only this map changes; the other maps carry over from [otherSettings].
                otherSettings.copy(booleanMap = builder.build())
            }
        }
    }
    
    /** Update the value of the [Double] with the associated with the [key] to be the specified
     * [value].*/
    fun updateDoubleMap(key: String,
                          value: Double) {
        
        coroutineScope.launch {
            
            // Same read-modify-write as in [updateBooleanMap], on the double map.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.doubleMap.builder()
                
                builder[key] = value
                
                otherSettings.copy(doubleMap = builder.build())
            }
        }
    }
    
    /** Update the value of the [Float] with the associated with the [key] to be the specified
     * [value].*/
    fun updateFloatMap(key: String,
                        value: Float) {
        
        coroutineScope.launch {
            
            // Same read-modify-write as in [updateBooleanMap], on the float map.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.floatMap.builder()
                
                builder[key] = value
                
                otherSettings.copy(floatMap = builder.build())
            }
        }
    }
    
    /** Update the value of the [Int] with the associated with the [key] to be the specified
     * [value].*/
    fun updateIntegerMap(key: String,
                          value: Int) {
        
        coroutineScope.launch {
            
            // Same read-modify-write as in [updateBooleanMap], on the int map.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.intMap.builder()
                
                builder[key] = value
                
                otherSettings.copy(intMap = builder.build())
            }
        }
    }
    
    /** Update the value of the [Long] with the associated with the [key] to be the specified
     * [value].*/
    fun updateLongMap(key: String,
                       value: Long) {
        
        coroutineScope.launch {
            
            // Same read-modify-write as in [updateBooleanMap], on the long map.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.longMap.builder()
                
                builder[key] = value
                
                otherSettings.copy(longMap = builder.build())
            }
        }
    }
    
    /** Update the value of the [String] with the associated with the [key] to be the specified [value].*/
    fun updateStringMap(key: String,
                         value: String) {
        
        coroutineScope.launch {
            
            // Same read-modify-write as in [updateBooleanMap], on the string map.
            context.dataStore.updateData { otherSettings ->
                
                val builder = otherSettings.stringMap.builder()
                
                builder[key] = value
                
                otherSettings.copy(stringMap = builder.build())
            }
        }
    }
}

private const val APPLICATION_SETTINGS_DATA_STORE = "application-settings.json"

/**
 * Renaming this string changes the stored key, orphaning values saved under the old name.
 */
const val WILL_PROMPT_USER_TO_PLAY_WITH_UNRESTRICTED_FREE_CREDITS =
    "WillPromptUserToPlayWithUnrestrictedFreeCredits"
