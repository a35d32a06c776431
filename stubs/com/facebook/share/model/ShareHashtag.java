// Stand-in for Facebook share: a hashtag attached to shared content.
package com.facebook.share.model;

import androidx.annotation.Nullable;

/**
 * Unlike the Facebook SDK class, this stub is not Parcelable.
 */
public final class ShareHashtag {
    private final String hashtag;

    private ShareHashtag(Builder builder) {
        hashtag = builder.hashtag;
    }

    @Nullable
    public String getHashtag() {
        return hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(@Nullable String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
