/*
 * Builds two byte payloads with the buffer from BufferBuilderBase. buildHeader serializes device
 * and app identity fields from HeaderConfig into a header record. buildUpload takes already-built
 * header bytes, an optional scan key and a list of collection results, and wraps them in one
 * upload record that lists each item's name and type. Both methods reset the shared buffer, so
 * each result must be taken before the next call.
 */
package com.amap.location.builder;

import com.amap.location.buffer.schema.ItemWriter;
import com.amap.location.buffer.schema.UploadRecordWriter;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.header.THeader;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class UploadBufferBuilder extends BufferBuilderBase {

    public UploadBufferBuilder(){
        // Passes an initial buffer size of 5 KB to the base builder.
        super(5*1024);
    }

    /**
     * Returns null for a null list, an empty list or a null header. In those cases the buffer is
     * not reset or written.
     */
    public byte[] buildUpload(byte[] header, byte[]scankey, List<? extends CollectionResult> items) {
        AppMethodBeat.i(67995);
        byte[] result = null;

        if(items == null) {
            AppMethodBeat.o(67995);
            return null;
        }

        try {
            int size = items.size();

            if(size > 0 && header != null) {
                super.reset();
                int headerW = UploadRecordWriter.writeBlob(buffer, header);
                int[] itemList = new int[size];

                for(int i=0;i<size;++i) {
                    CollectionResult cr = items.get(i);
                    // Each item is stored as its name string plus its type narrowed to a byte, in
                    // list order.
                    int itemName = ItemWriter.writeItemName(buffer, cr.getName());
                    itemList[i] = ItemWriter.writeItem(buffer, (byte) cr.getType(), itemName);
                }
                int itemsW = UploadRecordWriter.writeItems(buffer, itemList);
                // 0 stands for "no scan key" when scankey is null, and is passed to writeRecord as
                // is.
                int scankeyW = 0;

                if(scankey != null)
                    scankeyW = UploadRecordWriter.writeOptionalBlob(buffer, scankey);
                int ret = UploadRecordWriter.writeRecord(buffer, headerW, scankeyW, itemsW);

                buffer.finish(ret);
                result = buffer.sizedByteArray();
            }

        } catch(Throwable t) {
            ALLog.e("UploadBufferBuilder", t);
        }

        AppMethodBeat.o(67995);
        return result;
    }

    /**
     * Returns the serialized header, or null if an Exception is thrown. Errors are not caught
     * here.
     */
    public byte[] buildHeader() {
        AppMethodBeat.i(67996);
        byte[] result = null;

        super.reset();
        try {
            int product = buffer.createString(HeaderConfig.getPackageName());
            int pkgVersion = buffer.createString(HeaderConfig.getProductVersion());
            int adiu = buffer.createString(HeaderConfig.getAdiu());
            int tid = buffer.createString(HeaderConfig.getTid());
            // DIU and IMSI are mapped from null to "" before encoding. The other strings are
            // passed as returned.
            int diu = buffer.createString(nullToEmpty(HeaderConfig.getDiu()));
            int imsi = buffer.createString(nullToEmpty(HeaderConfig.getImsi()));
            // The device MAC string is converted to a long by AmapWifi.macToLong and stored as a
            // number, not a string.
            long mac = AmapWifi.macToLong(HeaderConfig.getDeviceMacString());
            int manufacturer = buffer.createString(HeaderConfig.getManufacturer());
            int model = buffer.createString(HeaderConfig.getDeviceMode());
            int pkn = buffer.createString(HeaderConfig.getLicense());
            int key = buffer.createString(HeaderConfig.getMapkey());

            int thr = THeader.createTHeader(buffer,
                                            HeaderConfig.getProductId(),
                                            product,
                                            pkgVersion,
                                            (byte)HeaderConfig.getSystemVersionInt(),
                                            adiu,
                                            tid,
                                            diu,
                                            imsi,
                                            mac,
                                            manufacturer,
                                            model,
                                            pkn,
                                            key);

            buffer.finish(thr);
            result = buffer.sizedByteArray();

        } catch (Exception t) {
            ALLog.e("UploadBufferBuilder", t);
        }
        AppMethodBeat.o(67996);
        return result;
    }

    private String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
