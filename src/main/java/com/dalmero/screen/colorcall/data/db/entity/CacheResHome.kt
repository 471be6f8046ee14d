/*
 * Room row for the CacheResHome table; rows built without an id all use the same key,
 * CacheResHomeKt.CacheID.
 */
package com.dalmero.screen.colorcall.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CacheResHome")
data class CacheResHome(
    @PrimaryKey
    val id: Int = CacheResHomeKt.CacheID,
    val data: String,
    val lastUpdate: String
)
