// Stand-in for Huawei's secure SafeIntent (not served by any registry): an Intent built as a copy of another.
package com.huawei.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }
}
