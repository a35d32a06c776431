// Stand-in for Facebook share: the result type of a share dialog (no share ever succeeds in this build).
package com.facebook.share;

import androidx.annotation.Nullable;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(@Nullable String postId) {
            this.postId = postId;
        }

        @Nullable
        public String getPostId() {
            return postId;
        }
    }
}
