// Stand-in for an outside task-wall SDK (wall 8): the settings of one opening of the wall.
package com.xianwan.sdklibrary.helper;

/**
 * Settings fixed at build time; pageType stays 0 and msaOAID null unless their Builder setters run
 * first.
 */
public class XWADPageConfig {
    public final String userId;
    public final int pageType;
    public final String msaOAID;

    private XWADPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        msaOAID = builder.msaOAID;
    }

    public static class Builder {
        private final String userId;
        private int pageType;
        private String msaOAID;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(this);
        }
    }
}
