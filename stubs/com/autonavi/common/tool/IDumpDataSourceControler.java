// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.IDumpDataSourceControler):
// what the app tells the dump uploader, here the url a packed file goes to.
package com.autonavi.common.tool;

import java.io.File;

public interface IDumpDataSourceControler {
    /**
     * The url (with its query) for the packed file; type 0 is an ordinary upload, 1 a crash and
     * 2 an ANR. An empty url means no upload.
     */
    String getUploadUrl(File uploadFile, int type);
}
