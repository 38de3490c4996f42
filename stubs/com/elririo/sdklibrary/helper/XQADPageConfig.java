// Stand-in for an outside task-wall SDK (wall 3): the settings of one opening of the wall.
package com.elririo.sdklibrary.helper;

/**
 * Holds one opening's settings copied from the builder; an unset pageType stays 0, and an unset
 * title or OAID stays null.
 */
public class XQADPageConfig {
    public final String userId;
    public final int pageType;
    public final String actionBarTitle;
    public final String msaOAID;

    private XQADPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        actionBarTitle = builder.actionBarTitle;
        msaOAID = builder.msaOAID;
    }

    public static class Builder {
        private final String userId;
        private int pageType;
        private String actionBarTitle;
        private String msaOAID;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder actionBarTitle(String actionBarTitle) {
            this.actionBarTitle = actionBarTitle;
            return this;
        }

        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public XQADPageConfig build() {
            return new XQADPageConfig(this);
        }
    }
}
