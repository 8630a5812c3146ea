/*
 * Stand-in for the Umeng ad SDK's request settings (stubs/, not the real SDK): the ad slot id.
 */
package com.umeng.union.api;

public final class UMAdConfig {
    public final String slotId;

    private UMAdConfig(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public UMAdConfig build() {
            return new UMAdConfig(slotId);
        }
    }
}
