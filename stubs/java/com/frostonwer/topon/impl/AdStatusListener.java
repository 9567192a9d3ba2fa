// Stand-in for the TopOn ad wrapper's AdStatusListener (not served by any registry): hears an ad's show and click.
package com.frostonwer.topon.impl;

public interface AdStatusListener {
    void onShow();

    void onClick();
}
