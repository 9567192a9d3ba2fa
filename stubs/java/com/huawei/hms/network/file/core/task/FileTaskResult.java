// Stand-in for the network kit's FileTaskResult (not served by any registry): what a finished file task reports.
package com.huawei.hms.network.file.core.task;

import com.huawei.hms.network.file.core.FileManagerException;

import java.io.Closeable;

public interface FileTaskResult<R extends TaskResponse> {
    Closeable getStream();

    String getMessage();

    FileManagerException getException();

    Response getResponse();

    int getErrorCode();
}
