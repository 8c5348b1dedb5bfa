package com.amap.location.storage.db.cache.table;

public class TableNames {
}
