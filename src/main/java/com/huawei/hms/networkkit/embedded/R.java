package com.huawei.hms.networkkit.embedded;

public final class R {

    public static final class array {
        public static final int huawei_module_network_services = 0x7f030002;
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 0x7f120350;
        public static final int spec_ip_0 = 0x7f1203c9;
        public static final int spec_ip_1 = 0x7f1203ca;
        public static final int spec_ip_2 = 0x7f1203cb;
    }

}
