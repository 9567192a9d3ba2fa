/*
 * Callback that supplies and receives updates to the favorite-template string list.
 */
package com.huawei.hms.videoeditor;

import java.util.List;

public interface FavoriteTempObserver {
    List<String> getFavoriteTempList();
    void changed(List<String> favoriteTempList);
}
