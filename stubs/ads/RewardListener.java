// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener.
package ads;

public interface RewardListener {
    void onUserEarnedReward(int amount);
}
