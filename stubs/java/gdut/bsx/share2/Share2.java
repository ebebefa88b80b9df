// Stand-in for Share2 (gdut.bsx.share2): only the members this app calls; written from the app's callers.
package gdut.bsx.share2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/** A share built by Share2.Builder; shareBySystem() opens the system share chooser. */
public final class Share2 {

    private final Activity activity;
    private final String contentType;
    private final String textContent;
    private final String title;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.textContent = builder.textContent;
        this.title = builder.title;
    }

    /** Starts an ACTION_SEND chooser with the content type, text and chooser title that were set. */
    public void shareBySystem() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only text is put into the intent in this stub, unlike Share2, which also attaches a file
        // Uri when the content type is an image, audio, video or file.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType != null ? contentType : "text/plain");
        if (textContent != null) {
            send.putExtra(Intent.EXTRA_TEXT, textContent);
        }
        if (title != null) {
            send.putExtra(Intent.EXTRA_TITLE, title);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            Log.e("Share2", "no app can share " + send.getType(), e);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private String contentType;
        private String textContent;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
