package com.amap.location.core.transfer.batch;

/**
 * One record of an upload batch.
 */
public class BatchItem {
}
