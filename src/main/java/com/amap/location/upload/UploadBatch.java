/*
 * Holds a list of BatchItem objects, a count, and a timestamp that starts at -1.
 */
package com.amap.location.upload;

import com.amap.location.core.transfer.batch.BatchItem;

import java.util.ArrayList;
import java.util.List;

public class UploadBatch {

    public long timestamp = -1;

    public List<BatchItem> items = new ArrayList<>();

    public int count;
}
