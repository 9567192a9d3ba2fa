// Stand-in for the base library's PermissionCallBack (not served by any registry): the outcome of a runtime-permission request.
package com.fm.commons.base;

import java.util.List;

public interface PermissionCallBack {
    /** granted is true when every asked permission is held; denied lists the ones that are not. */
    void result(boolean granted, List<String> denied);
}
