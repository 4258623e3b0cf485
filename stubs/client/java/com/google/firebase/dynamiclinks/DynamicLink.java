// Stand-in for Firebase Dynamic Links (not served here): a link description whose short form is the link itself.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class Builder {
        private Uri link;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        /**
         * Unlike the real service, no request is made: the short link is the long link itself, and
         * the prefix, Android and social settings are dropped.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri shortLink = link;
            if (shortLink == null) return Tasks.forException(new IllegalStateException("No link set"));
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static class AndroidParameters {

        public static class Builder {
            public Builder(String packageName) {
            }

            public Builder setMinimumVersion(int version) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class SocialMetaTagParameters {

        public static class Builder {
            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
