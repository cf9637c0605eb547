/*
 * Severity levels, from least to most severe. Declaration order drives DkLog's threshold check,
 * and title is the printed label.
 */
package com.jalvolia.libraries.logging

enum class DkLogLevel(val title: String) {
    VERBOSE("VERB"), DEBUG("DEBUG"), INFO("INFO"), NOTICE("NOTICE"), WARNING("WARN"), ERROR("ERROR"),
    SEVERE("SEVERE"),ALERT("ALERT"), EMERGENCY("EMERG");

}
