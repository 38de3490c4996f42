// Stand-in for the Pangle ad SDK: an ad request; the stand-in serves the slot's ad count
// and reports its express size back when an ad renders.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public int adCount = 1;
    public float expressWidth;
    public float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
