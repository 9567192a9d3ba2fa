// Stand-in for the network kit's Response (not served by any registry): the answer of a request.
package com.huawei.hms.network.file.core.task;

public interface Response {
}
