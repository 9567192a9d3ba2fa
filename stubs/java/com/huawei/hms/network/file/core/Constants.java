// Stand-in for the network kit's Constants (not served by any registry): the error codes a file task ends with.
package com.huawei.hms.network.file.core;

public final class Constants {

    private Constants() {
    }

    public enum ErrorCode {
        SUCCESS(0, "success"),
        TASK_FAILED(-1, "task failed");

        private final int errorCode;
        private final String errorMessage;

        ErrorCode(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
