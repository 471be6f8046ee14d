/*
 * Room row for the CacheModel table: a string payload under a string id, with last_updated and
 * expired stored as text.
 */
package com.dalmero.screen.colorcall.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CacheModel")
data class CacheModel (
    @PrimaryKey
    val id: String,
    val data: String = "",
    @ColumnInfo(name = "last_updated")
    val lastUpdated: String = "",
    val expired: String = ""
    )
