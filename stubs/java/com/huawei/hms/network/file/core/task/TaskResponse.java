// Stand-in for the network kit's TaskResponse (not served by any registry): the answer of a file task.
package com.huawei.hms.network.file.core.task;

public interface TaskResponse extends Response {
}
