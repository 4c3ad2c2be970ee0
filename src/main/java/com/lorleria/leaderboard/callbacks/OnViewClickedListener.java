/*
 * Callback for profile taps and follow toggles on a list row, identified by user id and row
 * position.
 */
package com.lorleria.leaderboard.callbacks;

public interface OnViewClickedListener {
    void onProfileClicked(int user_id);

    void onFollowClicked(int user_id, boolean isFollow, int position);
}
