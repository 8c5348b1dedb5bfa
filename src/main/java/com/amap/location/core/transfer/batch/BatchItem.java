package com.amap.location.core.transfer.batch;

public class BatchItem {
}
