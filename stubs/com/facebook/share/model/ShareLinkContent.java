// Stand-in for Facebook share: link content for the share dialog.
package com.facebook.share.model;

public final class ShareLinkContent extends ShareContent<ShareLinkContent, ShareLinkContent.Builder> {
    private ShareLinkContent(Builder builder) {
        super(builder);
    }

    public static final class Builder extends ShareContent.Builder<ShareLinkContent, Builder> {
        @Override
        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
