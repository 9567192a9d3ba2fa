// Stand-in for the AnyThink (TopOn) ad SDK's ATAdConst (not served by any registry): the personal-ad statuses.
package com.anythink.core.api;

public class ATAdConst {
    public static class PRIVACY {
        public static final int PERSIONALIZED_ALLOW_STATUS = 1;
        public static final int PERSIONALIZED_LIMIT_STATUS = 2;
    }
}
