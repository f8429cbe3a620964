package com.innovate;

/**
 * Hears the reward of a watched reward video.
 */
public interface RewardListener {
    void onReward();
}
