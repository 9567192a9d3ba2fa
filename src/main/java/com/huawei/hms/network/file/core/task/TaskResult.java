/*
 * Carries the outcome of a finished file task: an error code and message seeded from a
 * Constants.ErrorCode, plus a response, a stream and an exception that callers fill in afterwards
 * through the setters or the public fields.
 */
package com.huawei.hms.network.file.core.task;

import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.file.core.FileManagerException;

import java.io.Closeable;

/**
 * Task result that put task error code, message, response and exception when task finished
 */
public class TaskResult<R extends TaskResponse> implements FileTaskResult<R> {
    public Closeable stream;

    public R response;

    public int errorCode;

    public String errorMessage;


    public FileManagerException exception;

    /**
     * Both the code and the message are copied from the given ErrorCode; setMessage can later
     * replace only the message, leaving the code as constructed.
     */
    public TaskResult(Constants.ErrorCode responseCode) {
        this.errorCode= responseCode.getErrorCode();
        this.errorMessage=responseCode.getErrorMessage();
    }

    @Override
    public Closeable getStream() {
        return stream;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public void setStream(Closeable stream) {
        this.stream = stream;
    }

    public void setMessage(String message) {
        this.errorMessage = message;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public FileManagerException getException() {
        return exception;
    }

    @Override
    public Response getResponse() {
        return response;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString(){
        // The stream, not the response, is printed under the rawResponse label, and the exception
        // is left out of the text.
        return "TaskResult{"+
            "errorCode=" + errorCode +
            ", message='"+ errorMessage+'\''+
            ", rawResponse="+ stream
            +'}';
    }

}
