// Stand-in for the network kit's FileManagerException (not served by any registry): the failure of a file task.
package com.huawei.hms.network.file.core;

public class FileManagerException extends Exception {
}
