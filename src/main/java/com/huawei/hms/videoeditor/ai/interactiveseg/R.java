package com.huawei.hms.videoeditor.ai.interactiveseg;

public final class R {

}
