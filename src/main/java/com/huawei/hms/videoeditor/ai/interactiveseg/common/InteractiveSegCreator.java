package com.huawei.hms.videoeditor.ai.interactiveseg.common;

import com.huawei.hms.videoeditor.ai.interactiveseg.InteractiveSegImpl;

public class InteractiveSegCreator extends IRemoteInteractiveSegCreator.Stub {
    @Override
    public IRemoteInteractiveSegDelegate newRemoteInteractiveSegDelegate() {
        return InteractiveSegImpl.getInstance();
    }
}
