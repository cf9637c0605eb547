/*
 * Groups the data of several live tables in a map keyed by string.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class LiveTablesModel(
    val tableData: Map<String,LiveTableDataModel>
)
