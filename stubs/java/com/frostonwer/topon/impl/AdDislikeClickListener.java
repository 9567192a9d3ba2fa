// Stand-in for the TopOn ad wrapper's AdDislikeClickListener (not served by any registry): hears a native ad being closed.
package com.frostonwer.topon.impl;

public interface AdDislikeClickListener {
    void onDislikeClick();
}
