/*
 * Cuts a leading batch of at most IceGatherConfig.uploadCount elements off a list: a list within
 * the limit comes back as the same object, while a longer one loses those elements to a new list
 * that is returned.
 */
package com.amap.api.col.gather;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BatchCutter<T> {
  /** 从列表头部取出并移除最多uploadCount个元素，列表不超过该数量时直接返回原列表 */
  public static List takeBatch(List upload) {
    if (upload != null && upload.size() <= IceGatherConfig.uploadCount) {
      return upload;
    }
    List<Object> chunkedBatches = new ArrayList<Object>();
    Iterator<Object> iter = upload.iterator();
    for (int i = 0; iter.hasNext(); ++i) {
      if (i < IceGatherConfig.uploadCount) {
        chunkedBatches.add(iter.next());
        iter.remove();
      } else {
        break;
      }
    }
    return chunkedBatches;
  }

}
